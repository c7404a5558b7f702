/*
 * Builds a one-direction Gaussian blur from a pair of GLSL shaders, generated at construction from
 * a kernel radius and sigma, and draws a texture through them onto a quad. Both generators compute
 * the same normalized weights. They merge each pair of neighbouring taps into one bilinear fetch.
 * The vertex shader computes up to seven pairs' coordinates into varyings, and the fragment shader
 * reads any further pairs itself. forRadius derives the kernel radius from a requested blur
 * radius. draw divides the two texel scales by the size stored by setSize to get the step between
 * taps.
 */
package filter.effect;

import android.opengl.GLES20;

import java.util.Locale;

import app.camera.core.main.filter.base.BaseFilter;
import app.render.shader.TextureProgram;
import app.util.TextureUtil;
import app.analytics.AnalyticsHelper;

public class GaussianBlurFilter extends BaseFilter {

    /**
     * Holds the compiled shaders; draw binds it on every call and deleteProgram frees its GL
     * program.
     */
    public TextureProgram program;
    /**
     * This is the step along x between taps, in texels. With both scales at their default 0, every
     * tap reads the same texel and the weights add to 1, so draw reproduces the input.
     */
    public float texelWidthScale = 0.0F;
    public float texelHeightScale = 0.0F;
    /**
     * When true, setSize keeps a quarter of each dimension, so draw renders into a smaller
     * viewport and steps are relative to that size.
     */
    public boolean quarterSize = false;

    /**
     * Both sources come from the same radius and sigma, so the varying array sizes and the tap
     * layout agree between the two stages.
     */
    public GaussianBlurFilter(int radius, double sigma) {
        String vshCode = generateVertexShader(radius, sigma);
        String fshCode = generateFragmentShader(radius, sigma);
        program = new TextureProgram(vshCode, fshCode);
    }

    @Override
    public void draw(int textureId) {
        super.onPrepare();

        program.useProgram();
        ShaderUtils.enableTexCoordAttribute(program.texCoordLocation);
        ShaderUtils.enablePositionAttribute(program.positionLocation);
        // Converts texel steps to texture-coordinate steps: with width 1080 and texelWidthScale 1,
        // texelWidthOffset is 1/1080 ≈ 0.000926. The blur runs along the vector of both offsets,
        // so making only one scale nonzero gives a purely horizontal or vertical pass.
        setFloatUniform(program.programId, "texelWidthOffset", texelWidthScale / width);
        setFloatUniform(program.programId, "texelHeightOffset", texelHeightScale / height);
        // Binds the input to texture unit 0 and points the program's sampler at that unit.
        TextureUtil.bindTexture(textureId, GLES20.GL_TEXTURE0, program.textureLocation, 0);
        // Viewport follows the stored size, which is already quartered when quarterSize is set.
        GLES20.glViewport(0, 0, width, height);
        ShaderUtils.QUAD.draw();
        ShaderUtils.disableAttributes();
    }

    @Override
    public void release() {
        program.linkProgram();
    }

    @Override
    public void deleteProgram() {
        // Frees the GL program; this needs the GL context current on the calling thread, and draw
        // must not run afterwards.
        GLES20.glDeleteProgram(program.programId);
    }

    @Override
    public void setSize(int width, int height) {
        // Quarter mode uses integer division, so 1080x1920 becomes 270x480 and a width of 1081
        // also becomes 270.
        if (!quarterSize) {
            this.width = width;
            this.height = height;
        } else {
            width /= 4;
            height /= 4;
            this.width = width;
            this.height = height;
        }
    }

    private String generateVertexShader(int radius, double sigma) {
        // forRadius reaches this branch for any requested radius below 1, because it then passes
        // kernel radius 0.
        if (radius < 1) {
            return "";
        }

        // Two neighbouring taps share one fetch, so radius r needs ceil(r/2) pairs. The cap of 7
        // keeps the varying array at 15 entries; radius 6, for example, gives 3 pairs and 7
        // coordinates.
        int numberOfOptimizedOffsets = Math.min(radius / 2 + (radius % 2), 7);

        // Sized radius + 2 so the pair loop may read index radius + 1 when radius is odd; that
        // slot stays 0 and adds no weight.
        double[] standardGaussianWeights = new double[radius + 2];
        double sumOfWeights = 0.0;
        for (int index = 0; index < radius + 1; index++) {
            // Gaussian density at a distance of index taps from the centre.
            standardGaussianWeights[index] = (1.0 / Math.sqrt(2.0 * Math.PI * Math.pow(sigma, 2.0))) * Math.exp(-Math.pow(index, 2.0) / (2.0 * Math.pow(sigma, 2.0)));

            // The centre counts once and each side tap twice because the kernel is mirrored, so
            // dividing by this sum below makes the whole kernel add to 1.
            if (index == 0) {
                sumOfWeights += standardGaussianWeights[index];
            } else {
                sumOfWeights += 2.0 * standardGaussianWeights[index];
            }
        }

        for (int index = 0; index < radius + 1; index++) {
            standardGaussianWeights[index] = standardGaussianWeights[index] / sumOfWeights;
        }

        double[] optimizedGaussianOffsets = new double[numberOfOptimizedOffsets];
        for (int index = 0; index < numberOfOptimizedOffsets; index++) {
            double firstWeight = standardGaussianWeights[index * 2 + 1];
            double secondWeight = standardGaussianWeights[index * 2 + 2];
            double optimizedWeight = firstWeight + secondWeight;
            // Weighted mean of the two tap positions, so one bilinear fetch there returns their
            // weighted blend. For example, weights 0.2 at position 1 and 0.1 at 2 give offset (0.2
            // + 0.2) / 0.3 ≈ 1.33.
            optimizedGaussianOffsets[index] = (firstWeight * (index * 2 + 1) + secondWeight * (index * 2 + 2)) / optimizedWeight;
        }

        StringBuilder shaderString = new StringBuilder();

        // Header
        shaderString.append(String.format("attribute vec4 aPosition;\n" +
                "attribute vec4 aTextureCoord;\n" +
                "uniform float texelWidthOffset;\n" +
                "uniform float texelHeightOffset;\n" +
                "varying vec2 blurCoordinates[%d];\n" +
                "void main(){\n" +
                "\tgl_Position = aPosition;\n" +
                "\tvec2 singleStepOffset = vec2(texelWidthOffset, texelHeightOffset);\n", (2 * numberOfOptimizedOffsets) + 1));

        // Index 0 is the centre tap. Odd indices hold the positive side of each pair and even
        // indices the matching negative side.
        shaderString.append("\tblurCoordinates[0] = aTextureCoord.xy;\n");

        for (int index = 0; index < numberOfOptimizedOffsets; index++) {
            // Locale.US keeps a dot as the decimal separator in %f, which GLSL requires.
            shaderString.append(String.format(Locale.US, "\tblurCoordinates[%d] = aTextureCoord.xy + singleStepOffset * %f;\n" +
                    "\tblurCoordinates[%d] = aTextureCoord.xy - singleStepOffset * %f;\n", ((index * 2) + 1), optimizedGaussianOffsets[index], ((index * 2) + 2), optimizedGaussianOffsets[index]));
        }

        // Footer
        shaderString.append("}\n");

        return shaderString.toString();
    }

    private String generateFragmentShader(int radius, double sigma) {
        if (radius < 1) {
            return "";
        }

        // Uncapped pair count, kept so pairs that do not fit in the varyings can still be emitted
        // further down.
        int trueNumberOfOptimizedOffsets = radius / 2 + (radius % 2);
        int numberOfOptimizedOffsets = Math.min(trueNumberOfOptimizedOffsets, 7);

        // Same weight computation as the vertex generator, so each fetch position there matches
        // the weight applied here.
        double[] standardGaussianWeights = new double[radius + 2];
        double sumOfWeights = 0.0;
        for (int index = 0; index < radius + 1; index++) {
            standardGaussianWeights[index] = (1.0 / Math.sqrt(2.0 * Math.PI * Math.pow(sigma, 2.0))) * Math.exp(-Math.pow(index, 2.0) / (2.0 * Math.pow(sigma, 2.0)));

            if (index == 0) {
                sumOfWeights += standardGaussianWeights[index];
            } else {
                sumOfWeights += 2.0 * standardGaussianWeights[index];
            }
        }

        for (int index = 0; index < radius + 1; index++) {
            standardGaussianWeights[index] = standardGaussianWeights[index] / sumOfWeights;
        }

        // Finally, construct the shader string
        StringBuilder shaderString = AnalyticsHelper.newBuilder("uniform sampler2D sTexture;\n" +
                "uniform highp float texelWidthOffset;\n" +
                "uniform highp float texelHeightOffset;\n");
        // Must declare the same array length as the vertex shader, since the two stages link
        // varyings by matching declarations.
        shaderString.append(String.format("varying highp vec2 blurCoordinates[%d];\n", (2 * numberOfOptimizedOffsets) + 1));
        shaderString.append("void main(){\n");
        shaderString.append("\tlowp vec4 sum = vec4(0.0);\n");

        shaderString.append(String.format(Locale.US, "\tsum += texture2D(sTexture, blurCoordinates[0]) * %f;\n",
                standardGaussianWeights[0]));

        for (int index = 0; index < numberOfOptimizedOffsets; index++) {
            // Both fetches of a pair carry the pair's combined weight, because each fetch already
            // blends its two taps.
            shaderString.append(String.format(Locale.US, "\tsum += texture2D(sTexture, blurCoordinates[%d]) * %f;\n" +
                            "\tsum += texture2D(sTexture, blurCoordinates[%d]) * %f;\n",
                    (index * 2) + 1, (standardGaussianWeights[(index * 2) + 1] + standardGaussianWeights[(index * 2) + 2]),
                    (index * 2) + 2, (standardGaussianWeights[(index * 2) + 1] + standardGaussianWeights[(index * 2) + 2])));
        }

        // If the number of required samples exceeds the amount we can pass in via varyings, we have to do dependent texture reads in the fragment shader
        if (trueNumberOfOptimizedOffsets > numberOfOptimizedOffsets) {
            shaderString.append("\thighp vec2 singleStepOffset = vec2(texelWidthOffset, texelHeightOffset);\n");

            // Pairs past the seventh take their coordinate here from the centre. Kernel radius 18,
            // for example, has 9 pairs, so pairs 7 and 8 (taps 15 to 18) are read this way.
            for (int index = numberOfOptimizedOffsets; index < trueNumberOfOptimizedOffsets; index++) {
                double firstWeight = standardGaussianWeights[index * 2 + 1];
                double secondWeight = standardGaussianWeights[index * 2 + 2];
                double totalWeight = firstWeight + secondWeight;
                double offset = (firstWeight * (index * 2 + 1) + secondWeight * (index * 2 + 2)) / totalWeight;
                shaderString.append(String.format(Locale.US, "\tsum += texture2D(sTexture, blurCoordinates[0] + singleStepOffset * %f) * %f;\n" +
                        "\tsum += texture2D(sTexture, blurCoordinates[0] - singleStepOffset * %f) * %f;\n", offset, totalWeight, offset, totalWeight));
            }
        }

        return AnalyticsHelper.appendToString(shaderString, "\tgl_FragColor = sum;\n", "}\n");
    }

    public static GaussianBlurFilter forRadius(int radius) {
        // Sigma is the requested radius itself; the kernel radius derived from it is wider.
        double sigma = radius;
        int kernelRadius = 0;
        if (radius >= 1) {
            // Radius at which the Gaussian weight drops below 1/256, rounded up to an even number
            double inner = (-2.0) * Math.pow(sigma, 2.0) * Math.log(Math.sqrt(2.0 * Math.PI * Math.pow(sigma, 2.0)) * (1.0 / 256.0));
            // For radius 2: sigma is 2, inner ≈ 31.5, its square root ≈ 5.61 and the floor is 5.
            // Being odd, it gains 1, so the kernel radius is 6 with 3 pairs.
            kernelRadius = (int) Math.floor(Math.sqrt(inner));
            kernelRadius += (kernelRadius % 2);
        }
        return new GaussianBlurFilter(kernelRadius, sigma);
    }

}
