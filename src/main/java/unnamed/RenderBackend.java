/*
 * Two rendering backends, OpenGL and Vulkan, to choose between.
 */
package unnamed;

public enum RenderBackend {
    OPENGL,
    VULKAN,
}
