package com.cydenex.ocen.bdi.comun.helper;

import java.util.List;

/**
 * Clase con los atributos e interfases necesarios para permitir las operaciones de la pantalla donde
 * se pueden <code>consultar, insertar, modificar, borrar</code> registros de modulos.
 *
 */
public class CenBdiFormulasModuleData {

	/** Codigo del modulo */
	private long _lModuleCode = 0;
	/** Codigo del modulo */
	private boolean _bModuleCodeNull = true;
	/** Descripcion del modulo */
	private String _szModuleDesc = null;
	/** Descripcion del modulo */
	private boolean _bModuleDescNull = true;
	/** Comentario obligatorio */
	private long _lComentObligatorio = 0;
	/** Comentario obligatorio */
	private boolean _bComentObligatorioNull = true;
	/** Control del optimista lock en el modelo */
	private long _lOptimistLock = 0;
	/** Control del optimista lock en el modelo */
	private boolean _bOptimistLockNull = true;
	/** Listado de perfiles sin acceso */
	private List _listProfilesNotAccess = null;
	/** Listado de perfiles sin acceso */
	private boolean _bProfilesNotAccessNull = true;


	/** Constructor Vacio */
	public CenBdiFormulasModuleData() {
	}


	public void setModuleCode (long lData){
		_lModuleCode = lData;
		_bModuleCodeNull = false;
	}
	/**
	 * A null description is ignored, leaving any earlier value and its flag unchanged.
	 */
	public void setModuleDesc (String szData){
		if (szData!=null) {
			_szModuleDesc = szData;
			_bModuleDescNull = false;
		}
	}

	public void setComentObligatorio (long lData){
		_lComentObligatorio = lData;
		_bComentObligatorioNull = false;
	}

	/**
	 * Unlike the text setters, this one accepts null and still clears the flag, so a null list
	 * counts as supplied. The list is stored by reference, so later changes made by the caller are
	 * seen through the getter.
	 */
	public void setProfilesNotAccess (List lData){
		_listProfilesNotAccess = lData;
		_bProfilesNotAccessNull = false;
	}
	
	public void setOptimistLock (long lData){
		_lOptimistLock = lData;
		_bOptimistLockNull = false;
	}

	public long getModuleCode (){
		return _lModuleCode;
	}
	public String getModuleDesc (){
		return _szModuleDesc;
	}
	public long getComentObligatorio (){
		return _lComentObligatorio;
	}
	public long getOptimistLock (){
		return _lOptimistLock;
	}
	public List getProfilesNotAccess (){
		return _listProfilesNotAccess;
	}
	public boolean getModuleCodeIsNull (){
		return _bModuleCodeNull;
	}
	public boolean getModuleDescIsNull (){
		return _bModuleDescNull;
	}

	public boolean getComentObligatorioIsNull (){
		return _bComentObligatorioNull;
	}
	public boolean getOptimistLockIsNull (){
		return _bOptimistLockNull;
	}
	public boolean getProfilesNotAccessIsNull (){
		return _bProfilesNotAccessNull;
	}

	/** Ve si hay datos para generar la sentencia de borrado */
	public boolean validateDelete ()
	{
		// Deletion needs only the module code and the optimistic lock value.
		return !( _bModuleCodeNull
				|| _bOptimistLockNull
		);
	}

	/** Ve si hay datos para generar la sentencia de modificacion */
	public boolean validateModify ()
	{
		// The list of profiles without access is not required for a modification. Only the code,
		// description, mandatory-comment value and lock must be set.
		return !( _bModuleCodeNull
				|| _bModuleDescNull
				|| _bComentObligatorioNull
				|| _bOptimistLockNull
		);
	}

	/** Iniciar el dato */
	public void initModuleCode(){
		_lModuleCode = 0;
		_bModuleCodeNull = true;
	}
	/** Iniciar el dato */
	public void initModuleDesc(){
		_szModuleDesc = null;
		_bModuleDescNull = true;
	}

	/** Iniciar el dato */
	public void initComentObligatorio(){
		_lComentObligatorio = 0;
		_bComentObligatorioNull = true;
	}
	/** Iniciar el dato */
	public void initOptimistLock(){
		_lOptimistLock = 0;
		_bOptimistLockNull = true;
	}
	/** Iniciar el dato */
	public void initProfilesNotAccess(){
		_listProfilesNotAccess = null;
		_bProfilesNotAccessNull = true;
	}

	/** Iniciar los datos */
	public void initAll( ){
		// Resets every field, including the profile list, to the state a new instance has.
		_lModuleCode = 0;
		_bModuleCodeNull = true;
		_szModuleDesc = null;
		_bModuleDescNull = true;
		_lComentObligatorio = 0;
		_bComentObligatorioNull = true;
		_lOptimistLock = 0;
		_bOptimistLockNull = true;
		_listProfilesNotAccess = null;
		_bProfilesNotAccessNull = true;

	}

}
