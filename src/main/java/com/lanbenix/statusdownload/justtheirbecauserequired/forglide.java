/*
 * Empty AppGlideModule subclass that adds no options or registrations to Glide.
 */
package com.lanbenix.statusdownload.justtheirbecauserequired;

import com.bumptech.glide.module.AppGlideModule;

public class forglide extends AppGlideModule {
}
