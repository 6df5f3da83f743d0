/*
 * Compiles GLSL vertex and fragment shaders and links them into a program through GLES20,
 * returning the GL object names. Calls must run on a thread with a current GL context. On a
 * failure, the object that failed is deleted and a RuntimeException carries the driver's info log.
 */
package app.util3;

import android.opengl.GLES20;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class ShaderCompiler {
    public static final int stable = 0;

    public final int compileShader(int type, String code) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, code);
        GLES20.glCompileShader(shader);
        int[] status = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        // A status of 0 is GL_FALSE. The log is read before the delete because it belongs to the
        // shader object.
        if (status[0] == 0) {
            String log = GLES20.glGetShaderInfoLog(shader);
            GLES20.glDeleteShader(shader);
            throw new RuntimeException("Error compiling shader: " + log);
        }
        return shader;
    }

    public final int linkProgram(String vertexCode, String fragmentCode) {
        int vertexShader = compileShader(GLES20.GL_VERTEX_SHADER, vertexCode);
        int fragmentShader;
        try {
            fragmentShader = compileShader(GLES20.GL_FRAGMENT_SHADER, fragmentCode);
        } catch (RuntimeException e) {
            // The vertex shader is already compiled, so it is deleted before rethrowing; otherwise
            // it would stay in the context.
            GLES20.glDeleteShader(vertexShader);
            throw e;
        }

        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vertexShader);
        GLES20.glAttachShader(program, fragmentShader);
        GLES20.glLinkProgram(program);
        // Deleting attached shaders only flags them; they are freed when the program is deleted,
        // so the linked program keeps working.
        GLES20.glDeleteShader(vertexShader);
        GLES20.glDeleteShader(fragmentShader);

        int[] linkStatus = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0);
        if (linkStatus[0] == 0) {
            String log = GLES20.glGetProgramInfoLog(program);
            GLES20.glDeleteProgram(program);
            throw new RuntimeException("Error linking program: " + log);
        }
        return program;
    }

    public static final ShaderCompiler INSTANCE = new ShaderCompiler();
}
