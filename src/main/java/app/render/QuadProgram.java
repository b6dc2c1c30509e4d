package app.render;

import static android.opengl.GLES20.*;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import bellelia.StringDecoder;

public abstract class QuadProgram {
	public static final String	positionAttribute			= StringDecoder.get("");
	public static final String	texCoordAttribute			= StringDecoder.get("");
	public static final String	matrixUniform;
	public FloatBuffer[]			texCoordBuffers;
	public int					programId;
	public int					vertexShaderId;
	public int					fragmentShaderId;
	public int					positionLocation;
	public int					texCoordLocation;
	public int					textureUniform;
	public FloatBuffer			vertexBuffer;
	public int					viewWidth, viewHeight;
	public float					clearRed, clearGreen, clearBlue, clearAlpha;
	// 1 fills the whole view, anything else keeps the content aspect ratio
	public int						scaleMode					= 1;
	public int						contentWidth				= 0;
	public int						contentHeight				= 0;
	public boolean					programReady				= false;
	
	public int						texCoordIndex;
	public int						textureId;
	public boolean					sizeSet;
	public boolean				dirty;
	
	static {
		StringDecoder.get("");
		StringDecoder.get("");
		matrixUniform = StringDecoder.get("");
	}
	
	public QuadProgram() {
		// The vertices of our quad
		final float[] vertexData= { -1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f };
		setVertices(vertexData);
		
		// Texture coordinates for rotation
		texCoordBuffers = new FloatBuffer[4];
		
		// Texture coordinates for the unrotated image
		texCoordBuffers[0] = ByteBuffer.allocateDirect(8 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		texCoordBuffers[0].put(new float[] { 0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f }).position(0);
		
		// Texture coordinates for the image rotated 90 degrees clockwise
		texCoordBuffers[1] = ByteBuffer.allocateDirect(8 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		texCoordBuffers[1].put(new float[] { 0f, 1f, 0f, 0f, 1f, 1f, 1f, 0f }).position(0);
		
		// 180 degrees clockwise
		texCoordBuffers[2] = ByteBuffer.allocateDirect(8 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		texCoordBuffers[2].put(new float[] { 1f, 1f, 0f, 1f, 1f, 0f, 0f, 0f }).position(0);
		
		// 270 degrees clockwise
		texCoordBuffers[3] = ByteBuffer.allocateDirect(8 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		texCoordBuffers[3].put(new float[] { 1f, 0f, 1f, 1f, 0f, 0f, 0f, 1f }).position(0);
		
		// Coordinates to use
		texCoordIndex= 0;
		
		// The texture to bind
		textureId= 0;
		
		// Ensure correct size and recompile program for next render
		sizeSet= false;
		programReady= false;
		dirty= false;
		scaleMode= 1;
	}
	
	public void setVertices(float[] vertices) {
		vertexBuffer= ByteBuffer.allocateDirect(vertices.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		vertexBuffer.put(vertices).position(0);
	}
	
	public void bindAttributes() {
		// Associate the vertex coordinates location with index 0.
		glBindAttribLocation(programId, 0, positionAttribute);
		
		// Associate the texture coordinates location with index 1.
		glBindAttribLocation(programId, 1, texCoordAttribute);
	}
	
	public void destroy() {
		this.programReady= false;
		if (programId != 0) {
			glDeleteProgram(programId);
			programId= 0;
		}
		if (vertexShaderId != 0) {
			glDeleteShader(vertexShaderId);
			vertexShaderId= 0;
		}
		if (fragmentShaderId != 0) {
			glDeleteShader(fragmentShaderId);
			fragmentShaderId= 0;
		}
	}
	
	public void disableAttributes() {
		// We don't need to keep them enabled until we redraw.
		glDisableVertexAttribArray(positionLocation);
		glDisableVertexAttribArray(texCoordLocation);
		
		// Unbind the texture from the texture unit.
		glBindTexture(GL_TEXTURE_2D, 0);
	}
	
	public void draw() {
		if (this.scaleMode == 1) {
			glViewport(0, 0, viewWidth, viewHeight);
			// Clear the background with the clear color.
			glClearColor(getClearRed(), getClearGreen(), getClearBlue(), getClearAlpha());
			glClear(GL_COLOR_BUFFER_BIT | GL_DEPTH_BUFFER_BIT);
		} else {
			int surface1Height= viewHeight;
			int surface1Width= viewWidth;
			
			int surface2Width= contentWidth;
			int surface2Height= contentHeight;
			
			int rx1= (int) ((surface1Height * 1.0f) * (surface2Width * 1.0f / surface2Height));
			int ry1= (int) ((surface1Width * 1.0f) * (surface2Height * 1.0f / surface2Width));
			
			int x= 0;
			int y= 0;
			
			if (rx1 < surface1Width) {
				x= (surface1Width - rx1) / 2;
				surface1Width= rx1;
			} else if (ry1 < surface1Height) {
				y= (surface1Height - ry1) / 2;
				surface1Height= ry1;
			}
			
			glViewport(x, y, surface1Width, surface1Height);
			// Clear the background with the clear color.
			glClearColor(getClearRed(), getClearGreen(), getClearBlue(), getClearAlpha());
			glClear(GL_COLOR_BUFFER_BIT | GL_DEPTH_BUFFER_BIT);
		}
		
		// Use the program
		glUseProgram(programId);
		
		// Load vertex and texture coordinates into the buffers, and set our texture unit
		bindBuffers();
		
		glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
		
		// Disable vertex array and texture coordinate, unbind textures
		disableAttributes();
	}
	
	public void fetchLocations() {
		// Get a handle to the texture sampler uniform
		textureUniform= glGetUniformLocation(programId, matrixUniform);
		
		// locate the attributes in our program
		positionLocation= glGetAttribLocation(programId, positionAttribute);
		texCoordLocation= glGetAttribLocation(programId, texCoordAttribute);
	}
	
	public float getClearAlpha() {
		return clearAlpha;
	}
	
	public float getClearBlue() {
		return clearBlue;
	}
	
	public float getClearGreen() {
		return clearGreen;
	}
	
	public float getClearRed() {
		return clearRed;
	}
	
	public String getFragmentSource() {
		return StringDecoder.get("");
	}
	
	public int getHeight() {
		return viewHeight;
	}
	
	public String getVertexSource() {
		return StringDecoder.get("");
	}
	
	public int getWidth() {
		return viewWidth;
	}
	
	/**
	 * Compiles and links the shader programs for use.
	 */
	public void compileProgram() {
		String vertexSource= getVertexSource();
		String fragmentSource= getFragmentSource();
		
		// Compile the vertex shader.
		vertexShaderId= glCreateShader(GL_VERTEX_SHADER);
		String compilationErrorLog= StringDecoder.get("");
		if (vertexShaderId != 0) {
			// Pass in the shader source.
			glShaderSource(vertexShaderId, vertexSource);
			
			// Compile the shader.
			glCompileShader(vertexShaderId);
			
			// Get the compilation status.
			final int[] compileStatus= new int[1];
			glGetShaderiv(vertexShaderId, GL_COMPILE_STATUS, compileStatus, 0);
			
			// If the compilation failed, delete the shader.
			if (compileStatus[0] == 0) {
				compilationErrorLog= glGetShaderInfoLog(vertexShaderId);
				glDeleteShader(vertexShaderId);
				vertexShaderId= 0;
			}
		}
		if (vertexShaderId == 0) {
			throw new RuntimeException(this + StringDecoder.get("") + compilationErrorLog);
		}
		
		// Compile the fragment shader.
		fragmentShaderId= glCreateShader(GLES20.GL_FRAGMENT_SHADER);
		if (fragmentShaderId != 0) {
			// Pass in the shader source.
			glShaderSource(fragmentShaderId, fragmentSource);
			
			// Compile the shader.
			glCompileShader(fragmentShaderId);
			
			// Get the compilation status.
			final int[] compileStatus= new int[1];
			glGetShaderiv(fragmentShaderId, GL_COMPILE_STATUS, compileStatus, 0);
			
			// If the compilation failed, delete the shader.
			if (compileStatus[0] == 0) {
				compilationErrorLog= glGetShaderInfoLog(fragmentShaderId);
				glDeleteShader(fragmentShaderId);
				fragmentShaderId= 0;
			}
		}
		if (fragmentShaderId == 0) {
			throw new RuntimeException(this + StringDecoder.get("") + compilationErrorLog);
		}
		
		// Create a program object and store the handle to it.
		programId= glCreateProgram();
		if (programId != 0) {
			// Bind the vertex shader to the program.
			glAttachShader(programId, vertexShaderId);
			
			// Bind the fragment shader to the program.
			glAttachShader(programId, fragmentShaderId);
			
			// Binds all the attributes.
			bindAttributes();
			
			// Link the two shaders together into a program.
			glLinkProgram(programId);
			
			// Get the link status.
			final int[] linkStatus= new int[1];
			glGetProgramiv(programId, android.opengl.GLES20.GL_LINK_STATUS, linkStatus, 0);
			
			// If the link failed, delete the program.
			if (linkStatus[0] == 0) {
				glDeleteProgram(programId);
				programId= 0;
			}
		}
		if (programId == 0) {
			throw new RuntimeException(StringDecoder.get(""));
		}
		
		// Look up attribute and uniform locations
		fetchLocations();
	}
	
	public void render() {
		// Compile if not compiled.
		if (!this.programReady) {
			compileProgram();
			this.programReady= true;
		}
		
		// If the view has changed, adjust.
		if (dirty) {
			updateSize();
			dirty= false;
		}
		
		// Draw
		draw();
	}
	
	public void bindBuffers() {
		// Load vertex coordinates into the vertexBuffer.
		vertexBuffer.position(0);
		
		// Populate the vertex attribute.
		glVertexAttribPointer(positionLocation, 2 /* size */, GL_FLOAT, false, 2 * 4 /* stride */, vertexBuffer);
		
		// Enable the vertex attribute array.
		glEnableVertexAttribArray(positionLocation);
		
		// Bind texture coordinates and the texture, if present.
		if (texCoordBuffers != null && texCoordBuffers[texCoordIndex] != null) {
			try {
				// Load texture coordinates.
				texCoordBuffers[texCoordIndex].position(0);
				
				// Populate the texCoord attribute.
				glVertexAttribPointer(texCoordLocation, 2 /* size */, GL_FLOAT, false, 2 * 4 /* stride */, texCoordBuffers[texCoordIndex].duplicate());
				
				// Enable the texCoord attribute array
				glEnableVertexAttribArray(texCoordLocation);
				
				// Set the current active texture unit to texture
				glActiveTexture(GL_TEXTURE0);
				
				// Texture
				glBindTexture(GL_TEXTURE_2D, textureId);
				glUniform1i(textureUniform, 0);// 0
												// matches
												// GL_TEXTURE0
				
			} catch (Exception e) {}
		}
	}
	
	public void invalidate() {
		programReady= false;
	}
	
	public void release() {
		this.programReady= false;
		if (programId != 0) {
			glDeleteProgram(programId);
			programId= 0;
		}
		if (vertexShaderId != 0) {
			glDeleteShader(vertexShaderId);
			vertexShaderId= 0;
		}
		if (fragmentShaderId != 0) {
			glDeleteShader(fragmentShaderId);
			fragmentShaderId= 0;
		}
	}
	
	public void setHeight(int height) {
		if (!this.sizeSet) {
			if (viewHeight != height) {
				viewHeight= height;
				dirty= true;
			}
		}
	}
	
	public void setSize(int width, int height) {
		// Odd rotations swap width and height
		if (texCoordIndex % 2 == 1) {
			int swap= height;
			height= width;
			width= swap;
		}
		
		if (!this.sizeSet || viewWidth != width || viewHeight != height) {
			this.dirty= true;
		}
		
		viewWidth= width;
		viewHeight= height;
		
		sizeSet= true;
	}
	
	public void setWidth(int width) {
		if (!this.sizeSet) {
			if (viewWidth != width) {
				viewWidth= width;
				dirty= true;
			}
		}
	}
	
	/**
	 * Subclasses should override to react to view changes.
	 */
	public void updateSize() {}
}
