precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D sTexture;
// temperature > 0 warms (more red, less blue), < 0 cools; tint > 0 adds green, < 0 magenta.
uniform float temperature;
uniform float tint;
void main(){
	vec4 color = texture2D(sTexture, textureCoordinate);
	vec3 rgb = color.rgb;
	rgb.r += temperature * 0.25;
	rgb.b -= temperature * 0.25;
	rgb.g += tint * 0.25;
	gl_FragColor = vec4(clamp(rgb, 0.0, 1.0), color.a);
}
