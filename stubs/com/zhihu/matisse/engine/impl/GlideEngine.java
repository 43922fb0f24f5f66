// Stand-in for matisse's com.zhihu.matisse.engine.impl.GlideEngine: the picker stand-in uses the system's chooser, which draws its own thumbnails.
package com.zhihu.matisse.engine.impl;

/**
 * Empty here; matisse's GlideEngine implements ImageEngine and loads pictures with Glide.
 */
public class GlideEngine {
}
