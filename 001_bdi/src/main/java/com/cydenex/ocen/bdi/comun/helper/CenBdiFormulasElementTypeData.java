package com.cydenex.ocen.bdi.comun.helper;

/**
 * Clase con los atributos e interfases necesarios para permitir las operaciones de la pantalla donde
 * se pueden <code>consultar, insertar, modificar, borrar</code> registros de tipos de elemento.
 *
 */
public class CenBdiFormulasElementTypeData {

	/** Codigo del tipo de elemento */
	private long _lElementTypeCode = 0;
	/** Codigo del tipo de elemento */
	private boolean _bElementTypeCodeNull = true;
	/** Codigo del modulo */
	private long _lModuleCode = 0;
	/** Codigo del modulo */
	private boolean _bModuleCodeNull = true;
	/** Descripcion del tipo de elemento */
	private String _szElementTypeDesc = null;
	/** Descripcion del tipo de elemento */
	private boolean _bElementTypeDescNull = true;
	/** Color del tipo de elemento */
	private String _szColor = null;
	/** Color del tipo de elemento */
	private boolean _bColorNull = true;
	/** Es un comparador */
	private String _szIsComparator = null;
	/** Es un comparador */
	private boolean _bIsComparatorNull = true;
	/** Es un operador */
	private String _szIsOperator = null;
	/** Es un operador */
	private boolean _bIsOperatorNull = true;
	/** Es un elemento */
	private String _szIsElement = null;
	/** Es un elemento */
	private boolean _bIsElementNull = true;
	/** Es un delimitador */
	private String _szIsDelimiter = null;
	/** Es un delimitador */
	private boolean _bIsDelimiterNull = true;
	/** Es un numero */
	private String _szIsNumber = null;
	/** Es un numero */
	private boolean _bIsNumberNull = true;
	/** Es una fecha */
	private String _szIsDate = null;
	/** Es una fecha */
	private boolean _bIsDateNull = true;
	/** Es una funcion */
	private String _szIsFunction = null;
	/** Es una funcion */
	private boolean _bIsFunctionNull = true;
	/** Es recursivo */
	private String _szIsRecursive = null;
	/** Es recursivo */
	private boolean _bIsRecursiveNull = true;
	/** Funcion recursiva */
	private String _szRecursiveFunction = null;
	/** Funcion recursiva */
	private boolean _bRecursiveFunctionNull = true;
	/** Es externo */
	private String _szIsExternal = null;
	/** Es externo */
	private boolean _bIsExternalNull = true;
	/** Panel externo */
	private String _szExternalPanel = null;
	/** Panel externo */
	private boolean _bExternalPanelNull = true;
	/** Vista externa */
	private String _szExternalView = null;
	/** Vista externa */
	private boolean _bExternalViewNull = true;
	/** Control del optimista lock en el modelo */
	private long _lOptimistLock = 0;
	/** Control del optimista lock en el modelo */
	private boolean _bOptimistLockNull = true;


	/** Constructor Vacio */
	public CenBdiFormulasElementTypeData() {
	}


	/**
	 * Each value is paired with a flag that starts true and marks it as not yet supplied. Numeric
	 * setters always clear the flag, so storing 0 counts as a supplied value, distinct from the
	 * unset default of 0.
	 */
	public void setElementTypeCode (long lData){
		_lElementTypeCode = lData;
		_bElementTypeCodeNull = false;
	}
	public void setModuleCode (long lData){
		_lModuleCode = lData;
		_bModuleCodeNull = false;
	}
	/**
	 * A null argument is ignored, so the previous text and its flag stay as they were. A text
	 * field can't be cleared through its setter, only through its init method. The flag is cleared
	 * only together with a non-null value, so a false flag means the text is non-null, and
	 * validateModify relies on this.
	 */
	public void setElementTypeDesc (String szData){
		if (szData!=null) {
			_szElementTypeDesc = szData;
			_bElementTypeDescNull = false;
		}
	}
	public void setColor (String szData){
		if (szData!=null) {
			_szColor = szData;
			_bColorNull = false;
		}
	}
	public void setIsComparator (String szData){
		if (szData!=null) {
			_szIsComparator = szData;
			_bIsComparatorNull = false;
		}
	}
	public void setIsOperator (String szData){
		if (szData!=null) {
			_szIsOperator = szData;
			_bIsOperatorNull = false;
		}
	}
	public void setIsElement (String szData){
		if (szData!=null) {
			_szIsElement = szData;
			_bIsElementNull = false;
		}
	}
	public void setIsDelimiter (String szData){
		if (szData!=null) {
			_szIsDelimiter = szData;
			_bIsDelimiterNull = false;
		}
	}
	public void setIsNumber (String szData){
		if (szData!=null) {
			_szIsNumber = szData;
			_bIsNumberNull = false;
		}
	}
	public void setIsDate (String szData){
		if (szData!=null) {
			_szIsDate = szData;
			_bIsDateNull = false;
		}
	}
	public void setIsFunction (String szData){
		if (szData!=null) {
			_szIsFunction = szData;
			_bIsFunctionNull = false;
		}
	}
	public void setIsRecursive (String szData){
		if (szData!=null) {
			_szIsRecursive = szData;
			_bIsRecursiveNull = false;
		}
	}
	public void setRecursiveFunction (String szData){
		if (szData!=null) {
			_szRecursiveFunction = szData;
			_bRecursiveFunctionNull = false;
		}
	}
	public void setIsExternal (String szData){
		if (szData!=null) {
			_szIsExternal = szData;
			_bIsExternalNull = false;
		}
	}
	public void setExternalPanel (String szData){
		if (szData!=null) {
			_szExternalPanel = szData;
			_bExternalPanelNull = false;
		}
	}
	public void setExternalView (String szData){
		if (szData!=null) {
			_szExternalView = szData;
			_bExternalViewNull = false;
		}
	}

	public void setOptimistLock (long lData){
		_lOptimistLock = lData;
		_bOptimistLockNull = false;
	}

	/**
	 * Getters return the stored value whatever the flag says. An unset number reads as 0 and unset
	 * text as null, so callers must check the matching IsNull getter to tell an unset value from
	 * 0.
	 */
	public long getElementTypeCode (){
		return _lElementTypeCode;
	}
	public long getModuleCode (){
		return _lModuleCode;
	}
	public String getElementTypeDesc (){
		return _szElementTypeDesc;
	}
	public String getColor (){
		return _szColor;
	}
	public String getIsComparator (){
		return _szIsComparator;
	}
	public String getIsOperator (){
		return _szIsOperator;
	}
	public String getIsElement (){
		return _szIsElement;
	}
	public String getIsDelimiter (){
		return _szIsDelimiter;
	}
	public String getIsNumber (){
		return _szIsNumber;
	}
	public String getIsDate (){
		return _szIsDate;
	}
	public String getIsFunction (){
		return _szIsFunction;
	}
	public String getIsRecursive (){
		return _szIsRecursive;
	}
	public String getRecursiveFunction (){
		return _szRecursiveFunction;
	}
	public String getIsExternal (){
		return _szIsExternal;
	}
	public String getExternalPanel (){
		return _szExternalPanel;
	}
	public String getExternalView (){
		return _szExternalView;
	}

	public long getOptimistLock (){
		return _lOptimistLock;
	}

	public boolean getElementTypeCodeIsNull (){
		return _bElementTypeCodeNull;
	}
	public boolean getModuleCodeIsNull (){
		return _bModuleCodeNull;
	}
	public boolean getElementTypeDescIsNull (){
		return _bElementTypeDescNull;
	}
	public boolean getColorIsNull (){
		return _bColorNull;
	}
	public boolean getIsComparatorIsNull (){
		return _bIsComparatorNull;
	}
	public boolean getIsOperatorIsNull (){
		return _bIsOperatorNull;
	}
	public boolean getIsElementIsNull (){
		return _bIsElementNull;
	}
	public boolean getIsDelimiterIsNull (){
		return _bIsDelimiterNull;
	}
	public boolean getIsNumberIsNull (){
		return _bIsNumberNull;
	}
	public boolean getIsDateIsNull (){
		return _bIsDateNull;
	}
	public boolean getIsFunctionIsNull (){
		return _bIsFunctionNull;
	}
	public boolean getIsRecursiveIsNull (){
		return _bIsRecursiveNull;
	}
	public boolean getRecursiveFunctionIsNull (){
		return _bRecursiveFunctionNull;
	}
	public boolean getIsExternalIsNull (){
		return _bIsExternalNull;
	}
	public boolean getExternalPanelIsNull (){
		return _bExternalPanelNull;
	}
	public boolean getExternalViewIsNull (){
		return _bExternalViewNull;
	}

	public boolean getOptimistLockIsNull (){
		return _bOptimistLockNull;
	}

	/** Ve si hay datos para generar la sentencia de borrado */
	public boolean validateDelete ()
	{
		// Deletion needs only the element type code and the optimistic lock value; every other
		// field may be unset.
		return !( _bElementTypeCodeNull
				|| _bOptimistLockNull
		);
	}

	/** Ve si hay datos para generar la sentencia de modificacion */
	public boolean validateModify ()
	{
		// Order matters here. Each "S" test sits after the check of its own flag, and the OR stops
		// at the first true term, so equals is reached only when that flag is false and the text
		// is therefore non-null. Moving a flag check below its test could throw
		// NullPointerException. The comparison is case-sensitive. The recursive function is
		// required only when IsRecursive is "S", the external panel only when IsExternal is "S",
		// and the external view never. For example, IsRecursive "S" with no recursive function
		// gives false, while IsRecursive "N" with none gives true if everything else is set.
		return !( _bElementTypeCodeNull
				|| _bModuleCodeNull
				|| _bElementTypeDescNull
				|| _bColorNull
				|| _bIsComparatorNull
				|| _bIsOperatorNull
				|| _bIsElementNull
				|| _bIsDelimiterNull
				|| _bIsNumberNull
				|| _bIsDateNull
				|| _bIsFunctionNull
				|| _bIsRecursiveNull
				|| (_szIsRecursive.equals("S") && _bRecursiveFunctionNull)
				|| _bIsExternalNull
				|| (_szIsExternal.equals("S") && _bExternalPanelNull)
				|| _bOptimistLockNull
		);
	}

	/** Iniciar el dato */
	public void initElementTypeCode(){
		// Init methods restore the state a new instance has, with the default value and the flag
		// true. This is the only way to mark a field unset again.
		_lElementTypeCode = 0;
		_bElementTypeCodeNull = true;
	}
	/** Iniciar el dato */
	public void initModuleCode(){
		_lModuleCode = 0;
		_bModuleCodeNull = true;
	}
	/** Iniciar el dato */
	public void initElementTypeDesc(){
		_szElementTypeDesc = null;
		_bElementTypeDescNull = true;
	}
	/** Iniciar el dato */
	public void initColor(){
		_szColor = null;
		_bColorNull = true;
	}
	/** Iniciar el dato */
	public void initIsComparator(){
		_szIsComparator = null;
		_bIsComparatorNull = true;
	}
	/** Iniciar el dato */
	public void initIsOperator(){
		_szIsOperator = null;
		_bIsOperatorNull = true;
	}
	/** Iniciar el dato */
	public void initIsElement(){
		_szIsElement = null;
		_bIsElementNull = true;
	}
	/** Iniciar el dato */
	public void initIsDelimiter(){
		_szIsDelimiter = null;
		_bIsDelimiterNull = true;
	}
	/** Iniciar el dato */
	public void initIsNumber(){
		_szIsNumber = null;
		_bIsNumberNull = true;
	}
	/** Iniciar el dato */
	public void initIsDate(){
		_szIsDate = null;
		_bIsDateNull = true;
	}
	/** Iniciar el dato */
	public void initIsFunction(){
		_szIsFunction = null;
		_bIsFunctionNull = true;
	}
	/** Iniciar el dato */
	public void initIsRecursive(){
		_szIsRecursive = null;
		_bIsRecursiveNull = true;
	}
	/** Iniciar el dato */
	public void initRecursiveFunction(){
		_szRecursiveFunction = null;
		_bRecursiveFunctionNull = true;
	}
	/** Iniciar el dato */
	public void initIsExternal(){
		_szIsExternal = null;
		_bIsExternalNull = true;
	}
	/** Iniciar el dato */
	public void initExternalPanel(){
		_szExternalPanel = null;
		_bExternalPanelNull = true;
	}
	/** Iniciar el dato */
	public void initExternalView(){
		_szExternalView = null;
		_bExternalViewNull = true;
	}

	/** Iniciar el dato */
	public void initOptimistLock(){
		_lOptimistLock = 0;
		_bOptimistLockNull = true;
	}

	/** Iniciar los datos */
	public void initAll( ){
		// Resets every field to the state a new instance has, so the object can be reused for
		// another record. A field added to the class must be reset here as well.
		_lElementTypeCode = 0;
		_bElementTypeCodeNull = true;
		_lModuleCode = 0;
		_bModuleCodeNull = true;
		_szElementTypeDesc = null;
		_bElementTypeDescNull = true;
		_szColor = null;
		_bColorNull = true;
		_szIsComparator = null;
		_bIsComparatorNull = true;
		_szIsOperator = null;
		_bIsOperatorNull = true;
		_szIsElement = null;
		_bIsElementNull = true;
		_szIsDelimiter = null;
		_bIsDelimiterNull = true;
		_szIsNumber = null;
		_bIsNumberNull = true;
		_szIsDate = null;
		_bIsDateNull = true;
		_szIsFunction = null;
		_bIsFunctionNull = true;
		_szIsRecursive = null;
		_bIsRecursiveNull = true;
		_szRecursiveFunction = null;
		_bRecursiveFunctionNull = true;
		_szIsExternal = null;
		_bIsExternalNull = true;
		_szExternalPanel = null;
		_bExternalPanelNull = true;
		_szExternalView = null;
		_bExternalViewNull = true;
		_lOptimistLock = 0;
		_bOptimistLockNull = true;
	}

}
