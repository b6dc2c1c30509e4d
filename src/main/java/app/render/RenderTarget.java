package app.render;

import android.opengl.GLES20;
import android.os.Build;

import bellelia.StringDecoder;

public class RenderTarget {
	public boolean	allocated= false;
	public boolean	highPrecision				= false;
	public int[]	framebufferIds				= new int[1];
	public int[]	textureIds					= new int[1];
	public int[]	renderbufferIds				= new int[1];
	
	public RenderTarget(int width, int height) {}
	
	public void allocate(int width, int height) {
		if (allocated)
			return;
		
		// Allocate a frame buffer
		GLES20.glGenFramebuffers(1, framebufferIds, 0);
		
		// Allocate a render buffer
		GLES20.glGenRenderbuffers(1, renderbufferIds, 0);
		
		// Allocate a color texture
		GLES20.glGenTextures(1, textureIds, 0);
		
		// Bind the frame buffer object to manipulate it
		GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebufferIds[0]);
		
		GLES20.glActiveTexture(GLES20.GL_TEXTURE0);			// Texture unit 0
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureIds[0]);	// Bind to
																	// the
																	// generated
																	// texture
		
		if (highPrecision)
			GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, 34842 /* GL_RGBA16F */, width, height, 0, GLES20.GL_RGBA, 36193 /* GL_HALF_FLOAT_OES */, null);
		else
			GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
		
		// Texture sampling settings
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);	// Wrap
																											// S
																											// to
																											// edge
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);	// Wrap
																											// T
																											// to
																											// edge
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);		// Mag
																											// filter
																											// to
																											// linear
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);		// Min
																											// filter
																											// to
																											// linear
		
		// Attach the texture to the frame buffer
		GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, textureIds[0], 0);
		
		// Bind the render buffer to make manipulations with it
		GLES20.glBindRenderbuffer(GLES20.GL_RENDERBUFFER, renderbufferIds[0]);
		
		// Create a storage for the render buffer
		GLES20.glRenderbufferStorage(GLES20.GL_RENDERBUFFER, GLES20.GL_DEPTH_COMPONENT16, width, height);
		
		// Attach the render buffer to the depth attachment
		GLES20.glFramebufferRenderbuffer(GLES20.GL_FRAMEBUFFER, GLES20.GL_DEPTH_ATTACHMENT, GLES20.GL_RENDERBUFFER, renderbufferIds[0]);
		
		allocated = true;
	}
	
	public void release() {
		if (framebufferIds != null) {
			GLES20.glDeleteFramebuffers(1, framebufferIds, 0);
			framebufferIds = null;
		}
		
		if (textureIds != null) {
			GLES20.glDeleteTextures(1, textureIds, 0);
			textureIds = null;
		}
		
		if (renderbufferIds != null) {
			GLES20.glDeleteRenderbuffers(1, renderbufferIds, 0);
			renderbufferIds = null;
		}
	}
	
	public int[] getFramebufferIds() {
		return framebufferIds;
	}
	
	public int[] getTextureIds() {
		return textureIds;
	}
	
	public void setHighPrecision(boolean highPrecision) {
		/*
		 * Only honoured on API 21 and later when the GL extension list
		 * contains the required extension.
		 */
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
			if (GLES20.glGetString(GLES20.GL_EXTENSIONS).contains(StringDecoder.get(""))) {
				this.highPrecision = highPrecision;
			}
	}
}
