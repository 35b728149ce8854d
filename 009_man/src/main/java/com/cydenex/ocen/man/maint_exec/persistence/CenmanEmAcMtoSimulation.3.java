package com.cydenex.ocen.man.maint_exec.persistence;
import java.sql.Connection;
import java.sql.SQLException;

/**
 * Holds one row of simulation settings. Primitive fields cannot hold SQL NULL, so each one carries
 * its own null and modified flags.
 */
public class CenmanEmAcMtoSimulation{

	// Fields
	private boolean flgIncludePm;
		/**
		 * Every column keeps a pair of flags next to its value. The Null flag starts true, so a
		 * new object reports every column as null until a setter runs. The Modified flag starts
		 * false and only the setters raise it. Nothing in this class ever clears it.
		 */
		private boolean flgIncludePmNull = true;
		private boolean flgIncludePmModified = false;

	private boolean flgWoRequested;
		private boolean flgWoRequestedNull = true;
		private boolean flgWoRequestedModified = false;

	private boolean flgWoPlanned;
		private boolean flgWoPlannedNull = true;
		private boolean flgWoPlannedModified = false;

	private boolean flgWoOnHold;
		private boolean flgWoOnHoldNull = true;
		private boolean flgWoOnHoldModified = false;

	private boolean flgWoInProgress;
		private boolean flgWoInProgressNull = true;
		private boolean flgWoInProgressModified = false;

	private boolean flgWoCompleted;
		private boolean flgWoCompletedNull = true;
		private boolean flgWoCompletedModified = false;

	private boolean flgWoClosed;
		private boolean flgWoClosedNull = true;
		private boolean flgWoClosedModified = false;

	/**
	 * String fields use Java null as their null value. Their Null flag is derived from the
	 * argument instead of being fixed to false.
	 */
	private String codInventario;
		private boolean codInventarioNull = true;
		private boolean codInventarioModified = false;

	private String codTipoElemento1;
		private boolean codTipoElemento1Null = true;
		private boolean codTipoElemento1Modified = false;

	private String codTipoElemento2;
		private boolean codTipoElemento2Null = true;
		private boolean codTipoElemento2Modified = false;

	private String codTipoElemento3;
		private boolean codTipoElemento3Null = true;
		private boolean codTipoElemento3Modified = false;

	private String codTipoElemento4;
		private boolean codTipoElemento4Null = true;
		private boolean codTipoElemento4Modified = false;

	private String codTipoElemento5;
		private boolean codTipoElemento5Null = true;
		private boolean codTipoElemento5Modified = false;

	/**
	 * The labour amounts are long. While the column is NULL, the value reads 0 rather than any
	 * marker value.
	 */
	private long externalLabour2;
		private boolean externalLabour2Null = true;
		private boolean externalLabour2Modified = false;

	private long externalLabour3;
		private boolean externalLabour3Null = true;
		private boolean externalLabour3Modified = false;

	private long externalLabour4;
		private boolean externalLabour4Null = true;
		private boolean externalLabour4Modified = false;

	private long externalLabour5;
		private boolean externalLabour5Null = true;
		private boolean externalLabour5Modified = false;

	public void setFlgIncludePm(boolean _flg_include_pm)
	{
		this.flgIncludePm = _flg_include_pm;
		// Both the value setter and the null setter set Modified, so clearing a column to NULL
		// also counts as a change.
		flgIncludePmModified = true; 
		flgIncludePmNull = false;
	}
	
	public void setNullFlgIncludePm()
	{
		// The value is reset to false, the same as an explicit false. Callers must check
		// isNullFlgIncludePm() to tell NULL from false. The other flag fields follow this rule.
		this.flgIncludePm = false;
		flgIncludePmModified = true; 
		flgIncludePmNull = true;
	}

	/**
	 * The column name is passed as a literal string. It has to stay in step with the database
	 * column name, because renaming this field does not change it. The where text is passed on
	 * exactly as the caller gave it.
	 */
	public static double sumFlgIncludePm(Connection _conn, String _where) throws SQLException{
		return sumByCriteria(_conn, _where, "FLG_INCLUDE_PM");
	}

	/**
	* @return true if object has NULL value
	 */
	public boolean isNullFlgIncludePm()
	{
	 	return flgIncludePmNull; 
	}

	/**
	* @return Value of flgWoRequested property
	 */
	public boolean getFlgWoRequested()
	{
	 	// Returns false both when the column is NULL and when it holds false.
	 	return flgWoRequested;
	}

	public void setFlgWoRequested(boolean _flg_wo_requested)
	{
		this.flgWoRequested = _flg_wo_requested;
		flgWoRequestedModified = true; 
		flgWoRequestedNull = false;
	}
	
	public void setNullFlgWoRequested()
	{
		this.flgWoRequested = false;
		flgWoRequestedModified = true; 
		flgWoRequestedNull = true;
	}

	/**
	 * The column name "FLG_WO_REQUESTED" has to match the database column. The result is a double
	 * even though the field is a boolean.
	 */
	public static double sumFlgWoRequested(Connection _conn, String _where) throws SQLException{
		return sumByCriteria(_conn, _where, "FLG_WO_REQUESTED");
	}

	/**
	* @return true if object has NULL value
	 */
	public boolean isNullFlgWoRequested()
	{
	 	return flgWoRequestedNull; 
	}

	/**
	* @return Value of flgWoPlanned property
	 */
	public boolean getFlgWoPlanned()
	{
	 	return flgWoPlanned;
	}

	public void setFlgWoPlanned(boolean _flg_wo_planned)
	{
		this.flgWoPlanned = _flg_wo_planned;
		flgWoPlannedModified = true; 
		flgWoPlannedNull = false;
	}
	
	public void setNullFlgWoPlanned()
	{
		this.flgWoPlanned = false;
		flgWoPlannedModified = true; 
		flgWoPlannedNull = true;
	}

	public static double sumFlgWoPlanned(Connection _conn, String _where) throws SQLException{
		return sumByCriteria(_conn, _where, "FLG_WO_PLANNED");
	}

	/**
	* @return true if object has NULL value
	 */
	public boolean isNullFlgWoPlanned()
	{
	 	return flgWoPlannedNull; 
	}

	/**
	* @return Value of flgWoOnHold property
	 */
	public boolean getFlgWoOnHold()
	{
	 	return flgWoOnHold;
	}

	public void setFlgWoOnHold(boolean _flg_wo_on_hold)
	{
		this.flgWoOnHold = _flg_wo_on_hold;
		flgWoOnHoldModified = true; 
		flgWoOnHoldNull = false;
	}
	
	public void setNullFlgWoOnHold()
	{
		this.flgWoOnHold = false;
		flgWoOnHoldModified = true; 
		flgWoOnHoldNull = true;
	}

	public static double sumFlgWoOnHold(Connection _conn, String _where) throws SQLException{
		return sumByCriteria(_conn, _where, "FLG_WO_ON_HOLD");
	}

	/**
	* @return true if object has NULL value
	 */
	public boolean isNullFlgWoOnHold()
	{
	 	return flgWoOnHoldNull; 
	}

	/**
	* @return Value of flgWoInProgress property
	 */
	public boolean getFlgWoInProgress()
	{
	 	return flgWoInProgress;
	}

	public void setFlgWoInProgress(boolean _flg_wo_in_progress)
	{
		this.flgWoInProgress = _flg_wo_in_progress;
		flgWoInProgressModified = true; 
		flgWoInProgressNull = false;
	}
	
	public void setNullFlgWoInProgress()
	{
		this.flgWoInProgress = false;
		flgWoInProgressModified = true; 
		flgWoInProgressNull = true;
	}

	public static double sumFlgWoInProgress(Connection _conn, String _where) throws SQLException{
		return sumByCriteria(_conn, _where, "FLG_WO_IN_PROGRESS");
	}

	/**
	* @return true if object has NULL value
	 */
	public boolean isNullFlgWoInProgress()
	{
	 	return flgWoInProgressNull; 
	}

	/**
	* @return Value of flgWoCompleted property
	 */
	public boolean getFlgWoCompleted()
	{
	 	return flgWoCompleted;
	}

	public void setFlgWoCompleted(boolean _flg_wo_completed)
	{
		this.flgWoCompleted = _flg_wo_completed;
		flgWoCompletedModified = true; 
		flgWoCompletedNull = false;
	}
	
	public void setNullFlgWoCompleted()
	{
		this.flgWoCompleted = false;
		flgWoCompletedModified = true; 
		flgWoCompletedNull = true;
	}

	public static double sumFlgWoCompleted(Connection _conn, String _where) throws SQLException{
		return sumByCriteria(_conn, _where, "FLG_WO_COMPLETED");
	}

	/**
	* @return true if object has NULL value
	 */
	public boolean isNullFlgWoCompleted()
	{
	 	return flgWoCompletedNull; 
	}

	/**
	* @return Value of flgWoClosed property
	 */
	public boolean getFlgWoClosed()
	{
	 	return flgWoClosed;
	}

	public void setFlgWoClosed(boolean _flg_wo_closed)
	{
		this.flgWoClosed = _flg_wo_closed;
		flgWoClosedModified = true; 
		flgWoClosedNull = false;
	}
	
	public void setNullFlgWoClosed()
	{
		this.flgWoClosed = false;
		flgWoClosedModified = true; 
		flgWoClosedNull = true;
	}

	public static double sumFlgWoClosed(Connection _conn, String _where) throws SQLException{
		return sumByCriteria(_conn, _where, "FLG_WO_CLOSED");
	}

	/**
	* @return true if object has NULL value
	 */
	public boolean isNullFlgWoClosed()
	{
	 	return flgWoClosedNull; 
	}

	/**
	* @return Value of codInventario property
	 */
	public String getCodInventario()
	{
	 	// Both a Java null and the four-character text "null" come back as an empty string.
	 	// isNullCodInventario() tracks only a Java null, so after setCodInventario("null") the
	 	// getter returns "" while isNullCodInventario() still returns false. The same holds for
	 	// the other cod fields.
	 	if (this.codInventario==null) return "";
		else if (this.codInventario.equals("null")) return "";
		return this.codInventario;
	}

	public void setCodInventario(String _cod_inventario)
	{
		this.codInventario = _cod_inventario;
		codInventarioModified = true; 
		// Passing null here has the same effect as setNullCodInventario(): the field is marked
		// null and modified. An empty string is not treated as null.
		codInventarioNull = (codInventario==null);
	}
	
	public void setNullCodInventario()
	{
		this.codInventario = null;
		codInventarioModified = true; 
		codInventarioNull = true;
	}

	/**
	* @return true if object has NULL value
	 */
	public boolean isNullCodInventario()
	{
	 	return codInventarioNull; 
	}

	/**
	* @return Value of codTipoElemento1 property
	 */
	public String getCodTipoElemento1()
	{
	 	// An empty result can mean Java null, the text "null", or a real empty string. Use
	 	// isNullCodTipoElemento1() when null has to be told apart.
	 	if (this.codTipoElemento1==null) return "";
		else if (this.codTipoElemento1.equals("null")) return "";
		return this.codTipoElemento1;
	}

	public void setCodTipoElemento1(String _cod_tipo_elemento1)
	{
		this.codTipoElemento1 = _cod_tipo_elemento1;
		codTipoElemento1Modified = true; 
		codTipoElemento1Null = (codTipoElemento1==null);
	}
	
	public void setNullCodTipoElemento1()
	{
		this.codTipoElemento1 = null;
		codTipoElemento1Modified = true; 
		codTipoElemento1Null = true;
	}

	/**
	* @return true if object has NULL value
	 */
	public boolean isNullCodTipoElemento1()
	{
	 	return codTipoElemento1Null; 
	}

	/**
	* @return Value of codTipoElemento2 property
	 */
	public String getCodTipoElemento2()
	{
	 	if (this.codTipoElemento2==null) return "";
		else if (this.codTipoElemento2.equals("null")) return "";
		return this.codTipoElemento2;
	}

	public void setCodTipoElemento2(String _cod_tipo_elemento2)
	{
		this.codTipoElemento2 = _cod_tipo_elemento2;
		codTipoElemento2Modified = true; 
		codTipoElemento2Null = (codTipoElemento2==null);
	}
	
	public void setNullCodTipoElemento2()
	{
		this.codTipoElemento2 = null;
		codTipoElemento2Modified = true; 
		codTipoElemento2Null = true;
	}

	/**
	* @return true if object has NULL value
	 */
	public boolean isNullCodTipoElemento2()
	{
	 	return codTipoElemento2Null; 
	}

	/**
	* @return Value of codTipoElemento3 property
	 */
	public String getCodTipoElemento3()
	{
	 	if (this.codTipoElemento3==null) return "";
		else if (this.codTipoElemento3.equals("null")) return "";
		return this.codTipoElemento3;
	}

	public void setCodTipoElemento3(String _cod_tipo_elemento3)
	{
		this.codTipoElemento3 = _cod_tipo_elemento3;
		codTipoElemento3Modified = true; 
		codTipoElemento3Null = (codTipoElemento3==null);
	}
	
	public void setNullCodTipoElemento3()
	{
		this.codTipoElemento3 = null;
		codTipoElemento3Modified = true; 
		codTipoElemento3Null = true;
	}

	/**
	* @return true if object has NULL value
	 */
	public boolean isNullCodTipoElemento3()
	{
	 	return codTipoElemento3Null; 
	}

	/**
	* @return Value of codTipoElemento4 property
	 */
	public String getCodTipoElemento4()
	{
	 	if (this.codTipoElemento4==null) return "";
		else if (this.codTipoElemento4.equals("null")) return "";
		return this.codTipoElemento4;
	}

	public void setCodTipoElemento4(String _cod_tipo_elemento4)
	{
		this.codTipoElemento4 = _cod_tipo_elemento4;
		codTipoElemento4Modified = true; 
		codTipoElemento4Null = (codTipoElemento4==null);
	}
	
	public void setNullCodTipoElemento4()
	{
		this.codTipoElemento4 = null;
		codTipoElemento4Modified = true; 
		codTipoElemento4Null = true;
	}

	/**
	* @return true if object has NULL value
	 */
	public boolean isNullCodTipoElemento4()
	{
	 	return codTipoElemento4Null; 
	}

	/**
	* @return Value of codTipoElemento5 property
	 */
	public String getCodTipoElemento5()
	{
	 	if (this.codTipoElemento5==null) return "";
		else if (this.codTipoElemento5.equals("null")) return "";
		return this.codTipoElemento5;
	}

	public void setCodTipoElemento5(String _cod_tipo_elemento5)
	{
		this.codTipoElemento5 = _cod_tipo_elemento5;
		codTipoElemento5Modified = true; 
		codTipoElemento5Null = (codTipoElemento5==null);
	}
	
	public void setNullCodTipoElemento5()
	{
		this.codTipoElemento5 = null;
		codTipoElemento5Modified = true; 
		codTipoElemento5Null = true;
	}

	/**
	* @return true if object has NULL value
	 */
	public boolean isNullCodTipoElemento5()
	{
	 	return codTipoElemento5Null; 
	}

	/**
	* @return Value of externalLabour2 property
	 */
	public long getExternalLabour2()
	{
	 	// Returns 0 while the column is NULL.
	 	return externalLabour2;
	}

	public void setExternalLabour2(long _external_labour2)
	{
		this.externalLabour2 = _external_labour2;
		externalLabour2Modified = true; 
		externalLabour2Null = false;
	}
	
	public void setNullExternalLabour2()
	{
		// After this call getExternalLabour2() returns 0, exactly as after setExternalLabour2(0).
		// Only isNullExternalLabour2() distinguishes them, returning true here and false there.
		this.externalLabour2 = 0L;
		externalLabour2Modified = true; 
		externalLabour2Null = true;
	}

	/**
	 * The result is a double even though the field holds long values.
	 */
	public static double sumExternalLabour2(Connection _conn, String _where) throws SQLException{
		return sumByCriteria(_conn, _where, "EXTERNAL_LABOUR2");
	}

	/**
	* @return true if object has NULL value
	 */
	public boolean isNullExternalLabour2()
	{
	 	return externalLabour2Null; 
	}

	/**
	* @return Value of externalLabour3 property
	 */
	public long getExternalLabour3()
	{
	 	return externalLabour3;
	}

	public void setExternalLabour3(long _external_labour3)
	{
		this.externalLabour3 = _external_labour3;
		externalLabour3Modified = true; 
		externalLabour3Null = false;
	}
	
	public void setNullExternalLabour3()
	{
		this.externalLabour3 = 0L;
		externalLabour3Modified = true; 
		externalLabour3Null = true;
	}

	public static double sumExternalLabour3(Connection _conn, String _where) throws SQLException{
		return sumByCriteria(_conn, _where, "EXTERNAL_LABOUR3");
	}

	/**
	* @return true if object has NULL value
	 */
	public boolean isNullExternalLabour3()
	{
	 	return externalLabour3Null; 
	}

	/**
	* @return Value of externalLabour4 property
	 */
	public long getExternalLabour4()
	{
	 	return externalLabour4;
	}

	public void setExternalLabour4(long _external_labour4)
	{
		this.externalLabour4 = _external_labour4;
		externalLabour4Modified = true; 
		externalLabour4Null = false;
	}
	
	public void setNullExternalLabour4()
	{
		this.externalLabour4 = 0L;
		externalLabour4Modified = true; 
		externalLabour4Null = true;
	}

	public static double sumExternalLabour4(Connection _conn, String _where) throws SQLException{
		return sumByCriteria(_conn, _where, "EXTERNAL_LABOUR4");
	}

	/**
	* @return true if object has NULL value
	 */
	public boolean isNullExternalLabour4()
	{
	 	return externalLabour4Null; 
	}

	/**
	* @return Value of externalLabour5 property
	 */
	public long getExternalLabour5()
	{
	 	return externalLabour5;
	}

	public void setExternalLabour5(long _external_labour5)
	{
		this.externalLabour5 = _external_labour5;
		externalLabour5Modified = true; 
		externalLabour5Null = false;
	}
	
	public void setNullExternalLabour5()
	{
		this.externalLabour5 = 0L;
		externalLabour5Modified = true; 
		externalLabour5Null = true;
	}

	public static double sumExternalLabour5(Connection _conn, String _where) throws SQLException{
		return sumByCriteria(_conn, _where, "EXTERNAL_LABOUR5");
	}

	/**
	* @return true if object has NULL value
	 */
	public boolean isNullExternalLabour5()
	{
	 	return externalLabour5Null; 
	}

}
