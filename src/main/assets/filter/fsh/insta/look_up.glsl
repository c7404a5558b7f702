precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D sTexture;
// A 512x512 lookup image: 64 blue slices of 64x64 (red across, green down), 8 slices a row.
uniform sampler2D sTexture1;
void main(){
	vec4 color = texture2D(sTexture, textureCoordinate);
	float blue = color.b * 63.0;
	vec2 slice1 = vec2(mod(floor(blue), 8.0), floor(floor(blue) / 8.0));
	vec2 slice2 = vec2(mod(ceil(blue), 8.0), floor(ceil(blue) / 8.0));
	vec2 inSlice = 0.5 / 512.0 + (63.0 / 512.0) * color.rg;
	vec4 color1 = texture2D(sTexture1, slice1 * 0.125 + inSlice);
	vec4 color2 = texture2D(sTexture1, slice2 * 0.125 + inSlice);
	gl_FragColor = vec4(mix(color1, color2, fract(blue)).rgb, color.a);
}
