package unnamed;

import android.content.Context;

import androidx.camera.core.InitializationException;

import java.util.List;
import java.util.Set;

/**
 * Gives access to the available cameras and the parts built around them.
 */
public interface CameraComponents extends CameraInfoSource {
    /**
     * Return the current {@link CameraStore}.
     *
     * @return the current {@link CameraStore}
     */
    CameraStore getCameraRepository();

    /**
     * Return the current {@link CameraConfigHolder}.
     *
     * @return the current {@link CameraConfigHolder}
     */
    CameraConfigHolder getCameraConfig();

    /**
     * Returns the IDs of the available cameras.
     */
    Set<String> getAvailableCameraIds();

    /**
     * Returns the information for the camera with the given ID.
     */
    CameraDetails getCameraInfo(String cameraId);

    /**
     * Return the current {@link UseCaseConfigSource}.
     *
     * @return the current {@link UseCaseConfigSource}
     */
    UseCaseConfigSource getUseCaseConfigFactory();

    /**
     * The default does nothing, so implementations holding resources must override it to release
     * them.
     */
    default void shutdown() {
    }

    /**
     * Creates a {@link CameraHandle}.
     */
    interface CameraCreator {
        /**
         * Creates a {@link CameraHandle}.
         *
         * @return A {@link CameraHandle}.
         */
        CameraHandle createCamera(Context context,
                CameraSetupConfig cameraConfig, CameraTaskExecutor executor,
                long schedulerHandler, CameraStateTracker closingCameras,
                androidx.camera.core.internal.b controlUpdateListener) throws InitializationException;
    }

    /**
     * Filters camera IDs.
     */
    interface CameraIdFilter {
        /**
         * Filters the given camera IDs.
         *
         * @return The filtered camera IDs.
         */
        List<String> filterCameraIds(List<String> cameraIdList) throws InitializationException;
    }

}
