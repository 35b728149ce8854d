package com.cydenex.ocen.bdi.bdinst.helper;

/**
 * CenBdiElementHistoricalData
 */
public class CenBdiElementHistoricalData
{
	//Campos con los que se trabaja en el historico.
	public static final String COD_FUNCIONAL="COD_FUNCIO";
	public static final String NOM_FUNCIONAL="NOM_FUNCIO";
	public static final String COD_TIPO_ELEMENTO="C_TIPO_ELE";
	public static final String COD_FUNCIONAL_PADRE="C_FUN_PADR";
	public static final String ITEM_F="ITEM_F";
	public static final String COD_ESTADO_ACTIVO="C_EST_ACT";
	
	// Por Inventario
	public static final String COD_INVENTARIO="COD_INVENT";
	public static final String NOM_INVENTARIO="NOM_INVENT";
	public static final String ITEM="ITEM";
	public static final String FABRICANTE="FABRICANTE";
	public static final String MARCA="MARCA";
	public static final String MODELO="MODELO";
	public static final String NUM_SERIE="NUM_SERIE";
	public static final String FEC_FABRICACION="FEC_FABRIC";
	public static final String FEC_PUESTA_SERVICIO="FEC_PUESTA";
	public static final String COD_CLASE_ELEMENTO="C_CLASE_EL";

	// Por Parametro
	public static final String COD_BARRAS="COD_BARRAS";
	public static final String SITUACION="SITUACION";
	public static final String OBSERVACIONES="OBSERVAC";



	/**
	 * Written as the field of a history row and looked up by this value in the decode map.
	 */
	private String szField = null; 

	private String szOldValue = null;
	private String szNewValue = null;

	/**
	 * Values pass through the setters so the 100-character cut applies here too. Neither value may
	 * be null, since the setters call length() on it.
	 */
	public CenBdiElementHistoricalData(String szField, String szOldValue, String szNewValue)
	{
		this.szField = szField;
		setOldValue(szOldValue);
		setNewValue(szNewValue);
	}   // fin de constructor


	/**
	 * @return Returns the szField.
	 */
	public String getField() {
		return this.szField;
	}

	/**
	 * @param szField The szField to set.
	 */
	public void setField(String szField) {
		this.szField = szField;
	}

	/**
	 * @return Returns the szNewValue.
	 */
	public String getNewValue() {
		return this.szNewValue;
	}

	/**
	 * @param szNewValue The szNewValue to set.
	 */
	public final void setNewValue(String szNewValue) {
		// Se realiza el truncado para evitar problemas de tamaño con la BDD.
		if (szNewValue.length() > 100) {
			// Example: a 130-character value keeps its first 100 characters. A value of 100
			// characters or fewer is stored as given.
			this.szNewValue = szNewValue.substring(0, 100);
		} else {
			this.szNewValue = szNewValue;
		}
	}

	/**
	 * @return Returns the szOldValue.
	 */
	public String getOldValue() {
		return this.szOldValue;
	}

	/**
	 * @param szOldValue The szOldValue to set.
	 */
	public final void setOldValue(String szOldValue) {
		// Se realiza el truncado para evitar problemas de tamaño con la BDD.
		if (szOldValue.length() > 100) {
			this.szOldValue = szOldValue.substring(0, 100);
		} else {	
			this.szOldValue = szOldValue;
		}
	}

	/**
	 * Produces "[field,old,new]", for example "[MARCA,X,Y]".
	 */
	public String toString() {
		StringBuffer sbString = new StringBuffer();

		sbString.append('[');
		sbString.append(this.getField());
		sbString.append(',');
		sbString.append(this.getOldValue());
		sbString.append(',');
		sbString.append(this.getNewValue());
		sbString.append(']');

		return sbString.toString();
	}	
}  //fin de clase CenBdiElementHistoricalData
