/*
 * Builder contract whose fromModel returns the self-typed builder, so calls can be chained.
 */
package sharing

import builder.Builder
import com.facebook.share.model.ShareModel

interface ModelBuilder<P : ShareModel, E : ModelBuilder<P, E>> : Builder<P, E> {
    fun fromModel(model: P?): E
}
