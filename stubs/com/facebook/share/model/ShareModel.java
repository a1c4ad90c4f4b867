// Stand-in for the Facebook SDK's share model type (com.facebook.share.model.ShareModel). Facebook
// sharing is not rebuilt.
package com.facebook.share.model;

public interface ShareModel {
}
