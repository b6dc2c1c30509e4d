package app.render;

import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GlRenderer implements GLSurfaceView.Renderer {
	public boolean				ready		= false;
	public List<QuadProgram>	released	= new ArrayList<QuadProgram>();
	public List<QuadProgram>	pending		= new ArrayList<QuadProgram>();

	public int viewWidth;
	public int viewHeight;

	public synchronized void setInput(QuadProgram d) {
		this.pending.add(d);
	}

	public int getHeight() {
		return this.viewHeight;
	}

	public int getWidth() {
		return this.viewWidth;
	}

	public final synchronized boolean isReady() {
		return ready;
	}
	
	public synchronized void startRendering() {
		if (this.pending.size() != 0)
			this.ready= true;
	}
	
	public void onDrawFrame(GL10 unused) {
		if (isReady()) {
			for (int i= 0; i < this.pending.size(); i++) {
				QuadProgram program;
				synchronized (this) {
					program= this.pending.get(i);
				}
				program.render();
			}
		}
		
		// Release old shader programs.
		synchronized (this.released) {
			for (QuadProgram released : this.released)
				released.destroy();
			
			this.released.clear();
		}
	}
	
	public void onSurfaceChanged(GL10 unused, int width, int height) {
		this.viewWidth= width;
		this.viewHeight= height;
	}
	
	public void onSurfaceCreated(GL10 unused, EGLConfig config) {
		GLES20.glEnable(GLES20.GL_BLEND);
		GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
	}
}
