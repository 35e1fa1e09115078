// Stand-in for a drawable's shader factory.
package shaders;

import android.graphics.Shader;

public interface ShaderFactory {
    Shader getShader(boolean refresh);
}
