package com.cydenex.ocen.bdi.comun.domain;

/**
 * Esta clase se utiliza para devolver parte de la información de un elemento CENBDT_WF_STEP.
 * 
 */
public class  CenbdtWfStepStruct {
	/**
	 * Módulo.
	 */
	private Long strcodModule = null;
	/**
	 * Código dado de alta por el desarrollador.
	 */
	private String strcodDevelop = null;
	/**
	 * Código dado de alta por el usuario.
	 */
	private Long loncodUser = null;
	/**
	 * Tipo.
	 */
	private String strnameType = null;
	/**
	 * Bitmap.
	 */
	private String strbitmap = null;
	/**
	 * Valor de bloqueo optimista.
	 */
	private Long lonoptimistLock = null;
	
	/**
	 * Short name of the step; stays null unless it is given to the constructor or to setShortName.
	 */
	private String strshortName = null;
	
	/**
	 * Interface code of the step, read and written through getStepItf and setStepItf.
	 */
	private String strcodStepItf = null;
	
	/**
	 * Step group, filled from the constructor's codStepGroup argument or from setStepGroup.
	 */
	private String strstepGroup = null;
	
	/**
	 * True when the step is a final status; false for an instance built with the empty
	 * constructor.
	 */
	private boolean booFlgFinalStatus = false;
	
	/**
	 * Método constructor principal.
	 * 
	 * @param codModule Módulo
	 * @param codDevelop Código dado de alta por el desarrollador.
	 * @param codUser Código dado de alta por el usuario.
	 * @param nameType Tipo.
	 * @param bitmap Bitmap.
	 * @param optimistLock Valor de bloqueo optimista.
	 * @param shortName Nombre corto.
	 * @param codStepItf Código de interfase del paso.
	 * @param codStepGroup Grupo del paso.
	 * @param flgFinalStatus Indica si es un estado final.
	 */	
	public CenbdtWfStepStruct(Long codModule,String codDevelop,Long codUser,String nameType,String bitmap,Long optimistLock, String shortName, String codStepItf, String codStepGroup, boolean flgFinalStatus){
		// A null argument leaves its field at the null default instead of failing, so any field
		// may be null after construction. Strings and the user code are copied into new instances,
		// while codModule and optimistLock keep the caller's immutable Long.
		if (codModule!=null)					strcodModule = codModule;
		if (codDevelop!=null)					strcodDevelop = new String(codDevelop);
		if (codUser!=null)					    loncodUser = new Long(codUser.longValue());
		if (nameType!=null)							strnameType = new String(nameType);
		if (bitmap!=null)			strbitmap = new String(bitmap);
		if (optimistLock!=null)			lonoptimistLock = optimistLock;
		if (shortName != null)			strshortName = new String(shortName);
		if (codStepItf != null)			strcodStepItf = new String(codStepItf);
		if (codStepGroup != null)		strstepGroup = new String(codStepGroup);
		// The flag is primitive, so it is always assigned, with no null check.
		booFlgFinalStatus = flgFinalStatus;
	}
	
	/**
	 * Constructor vacío.
	 * 
	 */
	public CenbdtWfStepStruct(){}
	
	/**
	 * Establece un nuevo valor al módulo.
	 * 
	 * @param module el nuevo valor para el módulo.
	 */
	public final void setCodModule (Long module) { this.strcodModule = module; }
	
	/**
	 * Obtiene el valor del módulo.
	 * 
	 * @return El valor del módulo.
	 */
	public final Long getCodModule() { return this.strcodModule; }
	
	/**
	 * Establece un nuevo valor a CODDEVELOP.
	 * 
	 * @param code el nuevo valor para CODDEVELOP.
	 */
	public final void setCodDevelop (String code) { this.strcodDevelop = code; }
		
	/**
	 * Obtiene el valor de CODDEVELOP.
	 * 
	 * @return El valor de CODDEVELOP.
	 */
	public final String getCodDevelop() { return strcodDevelop;	}
		
	/**
	 * Obtiene el valor de CODUSER.
	 * 
	 * @return El valor de CODUSER.
	 */
	public final Long getCodUser() { return loncodUser;	}
	/**
	 * Establece un valor de CODUSER.
	 * 
	 * @param code el nuevo valor para CODUSER.
	 */
	public final void setCodUser(Long code) { this.loncodUser =code;	}
	
	/**
	 * Establece un nuevo valor a NAMETYPE.
	 * 
	 * @param name el nuevo valor para NAMETYPE.
	 */
	public final void setNameType (String name) { this.strnameType = name; }
	
	/**
	 * Obtiene el valor de NAMETYPE.
	 * 
	 * @return El valor de NAMETYPE.
	 */
	public final String getNameType() { return strnameType;	}
	
	/**
	 * Establece un nuevo valor a BITMAP.
	 * 
	 * @param bitmap el nuevo valor para BITMAP.
	 */
	public final void setBitmap (String bitmap) { this.strbitmap = bitmap; }
	
	/**
	 * Obtiene el valor de BITMAP.
	 * 
	 * @return El valor de BITMAP.
	 */
	public final String getBitmap() { return strbitmap;	}
	
	/**
	 * Establece un nuevo valor a lonoptimistLock.
	 * 
	 * @param optimistLock el nuevo valor para lonoptimistLock.
	 */
	public final void setOptimistLock (Long optimistLock) { this.lonoptimistLock = optimistLock; }
	/**
	 * Obtiene el valor de lonoptimistLock.
	 * 
	 * @return El valor de lonoptimistLock.
	 */
	public final Long getOptimistLock() { return lonoptimistLock; }
	/**
	 * Obtiene el valor de strshortName.
	 * 
	 * @return El valor de strshortName.
	 */
	public final String getShortName() {return strshortName;}
	
	/**
	 * Establece un nuevo valor a strshortName.
	 * 
	 * @param strval el nuevo valor para strshortName.
	 */
	public final void setShortName(String strval) {strshortName=strval;}
	
	public final void setStepItf(String strval) {strcodStepItf=strval;}
	public final String getStepItf() {return strcodStepItf;}
	public final void setStepGroup(String stepGroup) {strstepGroup = stepGroup;}
	public final String getStepGroup() {return strstepGroup;}
	/**
	 * The accessor pair uses different names, setFlgFinalStatus and getFinalStatus, so callers and
	 * any name-based property lookup must use them as they stand.
	 */
	public final void setFlgFinalStatus(boolean bFinalStatus) {booFlgFinalStatus = bFinalStatus;}
	public final boolean getFinalStatus() {return booFlgFinalStatus;}
	
}
