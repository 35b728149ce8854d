package com.cydenex.ocen.bdi.comun.helper;

/**
 * Clase con los atributos e interfases necesarios para permitir las operaciones de la pantalla donde
 * se pueden <code>consultar, insertar, modificar, borrar</code> registros de perfiles por modulo.
 *
 */
public class CenBdiFormulasModuleProfileData {

	/** Id para el perfil y modulo */
    private long _lIdForModProfile = 0;
    /** Id para el perfil y modulo */
    private boolean _bIdForModProfileNull = true;
    /** Id para el perfil */
    private long _lIdProfile = 0;
    /** Id para el perfil */
    private boolean _bIdProfileNull = true;
    /** Codigo para el modulo */
    private long _lModuleCode = 0;
    /** Codigo para el modulo */
    private boolean _bModuleCodeNull = true;
    /** Control del optimista lock en el modelo */
    private long _lOptimistLock = 0;
    /** Control del optimista lock en el modelo */
    private boolean _bOptimistLockNull = true;

	/** Constructor Vacio */
	public CenBdiFormulasModuleProfileData() {
	}


	/**
	 * Each setter clears its flag even for 0, so 0 counts as supplied and differs from the unset
	 * default.
	 */
	public void setIdForModProfile (long lData){
		_lIdForModProfile = lData;
		_bIdForModProfileNull = false;
	}
	public void setModuleCode (long lData){
		_lModuleCode = lData;
		_bModuleCodeNull = false;
	}
	public void setIdProfile (long lData){
		_lIdProfile = lData;
		_bIdProfileNull = false;
	}
	public void setOptimistLock (long lData){
		_lOptimistLock = lData;
		_bOptimistLockNull = false;
	}

	public long getIdForModProfile (){
		return _lIdForModProfile;
	}
	public long getIdProfile (){
		return _lIdProfile;
	}
	public long getModuleCode (){
		return _lModuleCode;
	}
	public long getOptimistLock (){
		return _lOptimistLock;
	}

	public boolean getIdForModProfileIsNull (){
		return _bIdForModProfileNull;
	}
	public boolean getIdProfileIsNull (){
		return _bIdProfileNull;
	}
	public boolean getModuleCodeIsNull (){
		return _bModuleCodeNull;
	}
	public boolean getOptimistLockIsNull (){
		return _bOptimistLockNull;
	}

	/** Ve si hay datos para generar la sentencia de borrado */
	public boolean validateDelete ()
	{
		// Deletion needs only the combined profile-module id and the optimistic lock. The module
		// code and profile id may be unset.
		return !( _bIdForModProfileNull
				|| _bOptimistLockNull
		);
	}

	/** Ve si hay datos para generar la sentencia de modificacion */
	public boolean validateModify ()
	{
		// Modification needs all four values set, so the module code and profile id are required
		// here, unlike the looser check for deletion.
		return !( _bIdForModProfileNull
				|| _bModuleCodeNull
				|| _bIdProfileNull
				|| _bOptimistLockNull
		);
	}

	/** Iniciar el dato */
	public void initIdForModProfile(){
		_lIdForModProfile = 0;
		_bIdForModProfileNull = true;
	}
	/** Iniciar el dato */
	public void initIdProfile(){
		_lIdProfile = 0;
		_bIdProfileNull = true;
	}
	/** Iniciar el dato */
	public void initModuleCode(){
		_lModuleCode = 0;
		_bModuleCodeNull = true;
	}
	/** Iniciar el dato */
	public void initOptimistLock(){
		_lOptimistLock = 0;
		_bOptimistLockNull = true;
	}

	/** Iniciar los datos */
	public void initAll( ){
		// Resets every field to the state a new instance has. A field added to the class must be
		// reset here too.
		_lIdForModProfile = 0;
		_bIdForModProfileNull = true;
		_lModuleCode = 0;
		_bModuleCodeNull = true;
		_lIdProfile = 0;
		_bIdProfileNull = true;
		_lOptimistLock = 0;
		_bOptimistLockNull = true;

	}

}
