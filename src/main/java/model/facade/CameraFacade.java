/*
 * Static entry points for camera persistence: each call asks CameraDAOFactory for a DAO, which is
 * built once by reflection from the Sgdb value in StandardDBProperties and then reused, and
 * delegates to it.
 */
package model.facade;

import java.util.ArrayList;

import model.factory.CameraDAOFactory;
import model.pojo.Camera;

import standard.StandardException;

public class CameraFacade {

	public static Camera restore(Camera camera) throws StandardException{
		return CameraDAOFactory.get().restore(camera);
	}

	public static void update(Camera camera) throws StandardException{
		CameraDAOFactory.get().update(camera);
	}

	public static ArrayList<Camera> listAll() throws StandardException{
		return CameraDAOFactory.get().listAll();
	}
}
