/*
 * A RequestOptions subclass that adds nothing and inherits all behaviour.
 */
package com.lanbenix.statusdownload.justtheirbecauserequired;

import com.bumptech.glide.request.RequestOptions;

public final class GlideOptions extends RequestOptions {
}
