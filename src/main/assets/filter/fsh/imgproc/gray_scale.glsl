precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D sTexture;
void main(){
	vec4 color = texture2D(sTexture, textureCoordinate);
	float luma = dot(color.rgb, vec3(0.299, 0.587, 0.114));
	gl_FragColor = vec4(vec3(luma), color.a);
}
