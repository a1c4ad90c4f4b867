// Stand-in for the Facebook SDK's share result type (com.facebook.share.Sharer). Facebook sharing
// is a social service and is not rebuilt.
package com.facebook.share;

public interface Sharer {
    final class Result {
        public final String postId;

        public Result(String postId) {
            this.postId = postId;
        }

        public String getPostId() {
            return postId;
        }
    }
}
