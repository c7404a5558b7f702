precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D sTexture;
uniform vec3 iResolution;
uniform float iGlobalTime;
// Line tilt-shift: sharp in the horizontal band of height tiltHeight around center.y, blurred
// above and below it, more the farther out. ratio is height over width.
uniform vec2 center;
uniform float tiltHeight;
uniform float ratio;
void main(){
	float dist = abs(textureCoordinate.y - center.y);
	float halfHeight = tiltHeight * 0.5;
	float amount = clamp((dist - halfHeight) / max(halfHeight, 0.01), 0.0, 1.0);
	vec2 texel = vec2(1.0 / iResolution.x, 1.0 / iResolution.y) * 3.0 * amount;
	vec4 sum = vec4(0.0);
	for (int x = -2; x <= 2; x++) {
		for (int y = -2; y <= 2; y++) {
			sum += texture2D(sTexture, textureCoordinate + vec2(float(x), float(y)) * texel);
		}
	}
	gl_FragColor = sum / 25.0;
}
