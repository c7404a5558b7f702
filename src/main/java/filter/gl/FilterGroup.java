/*
 * Render group for the camera preview. A frame passes through a camera filter, two quarter-size
 * Gaussian blur passes and a final plain GLFilter, and each stage except the last draws into its
 * own framebuffer, which the next stage reads. After that chain, a separate SkippableFilter with
 * its quad shrunk to 0.6 is given the original input texture. resize must run before drawFrame
 * because it creates the framebuffers. release tears down the chain and the output program, and
 * reinit rebuilds both.
 */
package filter.gl;

import android.content.Context;
import android.opengl.GLES20;

import app.camera.core.main.filter.base.BaseFilter;
import app.camera.core.main.filter.base.FilterGroupBase;
import app.camera.core.main.filter.base.FrameBuffer;
import app.camera.core.main.filter.base.GLFilter;
import filter.effect.GaussianBlurFilter;
import app.camera.core.main.filter.camera.preview.CameraFilter;
import app.camera.core.main.render.shape.Quad;
import app.camera.listener.CommonUtils;

/**
 * 带有单独输出Filter的FilterGroup
 */
public class FilterGroup extends FilterGroupBase {

    /**
     * 组内绘制完成后，用原始纹理单独绘制的输出Filter
     */
    public SkippableFilter outputFilter;

    /**
     * 构造函数
     *
     * @param context Context
     */
    public FilterGroup(Context context) {
        super();

        // The first stage receives the raw input texture that drawFrame is given.
        CameraFilter firstFilter = new CameraFilter(context);
        firstFilter.enabled = true;
        this.addFilter(firstFilter);

        // 两次高斯模糊：先纵向缩放、再横向缩放
        GaussianBlurFilter blurFilter = GaussianBlurFilter.forRadius(8);
        blurFilter.texelHeightScale = 2f;
        blurFilter.quarterSize = true;
        addFilter(blurFilter);
        GaussianBlurFilter blurFilter2 = GaussianBlurFilter.forRadius(8);
        blurFilter2.texelWidthScale = 2f;
        blurFilter2.quarterSize = true;
        addFilter(blurFilter2);

        // The last stage has no framebuffer of its own and draws into targetFrameBuffer when set,
        // or into whatever is bound.
        GLFilter lastFilter = new GLFilter(context);
        addFilter(lastFilter);

        outputFilter = new SkippableFilter(context);
        // 把输出Filter的顶点缩小到0.6倍
        Quad quad = outputFilter.vertexBuffer;
        // The vertices are cloned so that the shared quadVertices array is not changed; each
        // coordinate is scaled, so a vertex at 1.0 moves to 0.6.
        float[] verticesClone = quad.quadVertices.clone();
        for (int i = 0; i < verticesClone.length; i++) {
            verticesClone[i] *= .6f;
        }
        quad.vertexBuffer = CommonUtils.createFloatBuffer(verticesClone, 0);
        // With this flag set, SkippableFilter.draw does nothing until the flag is cleared.
        outputFilter.skipDraw = true;
    }

    @Override
    public void release() {
        // Framebuffers go first, then each chain filter; for the output filter only its GL program
        // is deleted, here.
        destroyFrameBuffers();
        for (BaseFilter filter : this.filters) {
            filter.release();
        }
        initialized = false;
        GLES20.glDeleteProgram(outputFilter.program.programId);
    }

    @Override
    public void reinit() {
        // Cleared so that the last stage draws to whatever is bound until a parent group sets a
        // target again.
        targetFrameBuffer = null;
        for (BaseFilter filter : this.filters) {
            filter.reinit();
        }
        initialized = true;

        // Rebuilds the output program that release deleted, so release and reinit are meant to be
        // called in pairs.
        outputFilter.program.init();
    }

    @Override
    public void resize(int width, int height) {
        this.width = width;
        this.height = height;

        final int size = filters.size();
        for (int i = 0; i < size; i++) {
            filters.get(i).resize(width, height);
        }

        // Old buffers are destroyed on each resize so none keeps the previous size; after this
        // block frameBuffers is null, and the next check is entered.
        if (frameBuffers != null) {
            destroyFrameBuffers();
            frameBuffers = null;
        }

        if (frameBuffers == null) {
            // N filters need N - 1 buffers: here 4 filters give 3 buffers. With no filters the
            // size is -1 and no array is made.
            final int FBOSize = size - 1;
            if (FBOSize >= 0) {
                frameBuffers = new FrameBuffer[FBOSize];

                for (int i = 0; i < FBOSize; i++) {
                    BaseFilter filter = filters.get(i);
                    frameBuffers[i] = new FrameBuffer();
                    // Each buffer uses its filter's own width and height after that filter's
                    // resize, so any size a filter sets for itself carries into its buffer.
                    frameBuffers[i].init(filter.width, filter.height);
                }
            }
        }

        // The output filter gets the group's full size but no resize call.
        outputFilter.width = width;
        outputFilter.height = height;
    }

    @Override
    public void drawFrame(int textureId) {
        try {
            // Queued tasks run first, oldest first, on the GL thread before anything is drawn.
            while (this.runOnDraw != null && !this.runOnDraw.isEmpty()) {
                this.runOnDraw.removeFirst().run();
            }

            // Until resize has created buffers, no chain stage draws and only the output filter
            // below runs.
            if (frameBuffers != null && filters != null) {
                final int size = filters.size();
                int previousTexture = textureId;
                // Texture flow: input T to stage 0 into buffer 0, buffer 0's texture to stage 1
                // into buffer 1, then stage 2 into buffer 2, and stage 3 reads buffer 2 and draws
                // to the target.
                for (int i = 0; i < size; i++) {
                    final BaseFilter filter = filters.get(i);
                    boolean isNotLast = i < size - 1;
                    if (isNotLast) {
                        filter.prepare();
                        frameBuffers[i].bind();
                        GLES20.glClearColor(0, 0, 0, 1);
                    } else {
                        if (targetFrameBuffer != null)
                            targetFrameBuffer.bind();
                        filter.prepare();
                    }
                    // A nested group draws its own last stage into this group's buffer for that
                    // slot.
                    if (isNotLast && filter instanceof FilterGroupBase) {
                        ((FilterGroupBase) filter).targetFrameBuffer = frameBuffers[i];
                    }
                    filter.drawFrame(previousTexture);
                    if (isNotLast) {
                        frameBuffers[i].unbind();
                        previousTexture = frameBuffers[i].textureId;
                    }
                }
                while (this.runOnDrawEnd != null && !this.runOnDrawEnd.isEmpty()) {
                    this.runOnDrawEnd.removeFirst().run();
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        // The output filter reads the original input texture, not the chain's result.
        outputFilter.drawFrame(textureId);
    }
}
