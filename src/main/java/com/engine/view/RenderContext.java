package com.engine.view;

import com.gamekit.graphics.Renderer;

/**
 * 一帧的绘制上下文
 */
public class RenderContext extends Renderer {
}
