package novel;

import android.net.Uri;

/**
 * 根据Uri在后台解析的接口
 */
public interface UriResolver {
    /**
     * 异步解析Uri
     *
     * @param uri Uri
     * @return 解析任务
     */
    BookItem2<ResolvedLink> resolve(Uri uri);
}
