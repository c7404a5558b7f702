precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D sTexture;
uniform vec3 iResolution;
uniform float iGlobalTime;
// Round tilt-shift: sharp inside the circle of radius (in widths) around center, blurred toward
// the center outside it, more the farther out. ratio is height over width.
uniform vec2 center;
uniform float radius;
uniform float ratio;
void main(){
	vec2 offset = textureCoordinate - center;
	float dist = length(vec2(offset.x, offset.y * ratio));
	float amount = clamp((dist - radius) / max(radius, 0.01), 0.0, 1.0) * 0.08;
	vec4 sum = vec4(0.0);
	for (int i = 0; i < 12; i++) {
		float scale = 1.0 - amount * (float(i) / 11.0);
		sum += texture2D(sTexture, center + offset * scale);
	}
	gl_FragColor = sum / 12.0;
}
