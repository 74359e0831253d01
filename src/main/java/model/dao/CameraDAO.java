/*
 * Declares persistence for Camera: restore, update and list all, with no create or delete, each
 * throwing StandardException.
 */
package model.dao;

import java.util.ArrayList;

import model.pojo.Camera;

import standard.StandardException;

public interface CameraDAO {
	
	public Camera restore (Camera c) throws StandardException;
	public void update (Camera c) throws StandardException;
	public ArrayList<Camera> listAll() throws StandardException; 

}
