// Stand-in for the Facebook SDK's Sharer (not the real SDK): only its result type.
package com.facebook.share;

public interface Sharer
{
    final class Result
    {
        private final String postId;

        public Result(String postId) { this.postId = postId; }

        public String getPostId() { return postId; }
    }
}
