package com.cydenex.ocen.bdi.bdm.helper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;

/**
 * Clase de datos para el objeto CenBdmMeaMatrixData.
 *
 */
public class CenBdmMeaMatrixData {
	
	/** Id del panel de la matriz **/
	private long	lIdMatrixPanel	= 0;
	
	/** Panel de la matriz **/
	private String	szPanel			= null;
	
	/** Nodo de la matriz **/
	private Long	lNode			= null;
	
	/** Descripcion del nodo de la matriz **/
	private String	szNodeDesc		= null;
	
	/** Fecha **/
	private Date	dtDate			= null;

	/** Version de la matriz **/
	private Long	lVersion		= null;
	
	/** Fecha de modificacion **/
	private Date	dtDateModif		= null;
	
	/** Usuario de la modificacion **/
	private Long	lUserModif		= null;
	
	/** Descripcion del usuario de la modificacion **/
	private String	szUserModifDesc	= null;
	
	/** Id del documento **/
	private Long	lIdDocum		= null;
	
	/** Validacion **/
	private Long	lFlagValid		= null;
	
	/** Bloqueo **/
	private Long	lFlagBlock		= null;
	
	/** Primer flag **/
	private String	szFlag1			= null;
	
	/** Primer criterio **/
	private String	szCrit1			= null;
	
	/** Tablas de la matriz, por nombre de tabla **/
	private Hashtable htTables		= new Hashtable();
	
	/***** Constantes [Begin] *****/
	
	/**
	 * Tipo de celda String
	 */
	public static final String CELL_TYPE_STRING = "STR";
	
	/**
	 * Tipo de celda Number
	 */
	public static final String CELL_TYPE_NUMERIC = "NUM";
	
	/**
	 * Tipo de celda numero con medida implicita
	 */
	public static final String CELL_TYPE_MEASURE = "MEA";
	
	/**
	 * Tipo de celda operacion
	 */
	public static final String CELL_TYPE_OPERATION = "OPE";
	
	/***** Constantes [End] *****/

	
	/***** Clases internas [Begin] *****/
	
	public static class Table {
		
		/** Id de la matriz **/
		private long	lIdMatrix	= 0;
		
		/** Nombre de la tabla **/
		private String	szTableName	= null;
		
		/** Valores de la tabla, por "columna,fila" **/
		private Hashtable htValues		= new Hashtable();
		
		/**
		 * Devuelve los valores de la tabla
		 * @return Valores de la tabla
		 */
		public Hashtable getValues() {
			// Returns the live map, not a copy. Keys are "column,row" strings, and changes made
			// through it change this table.
			return htValues;
		}
		
		/**
		 * Esteblece los valores de la tabla
		 * @param htValuesParam Valores de la tabla
		 */
		public void setValues(Hashtable htValuesParam) {
			// The given map is kept by reference and replaces all current values; later addValue
			// calls write into it.
			htValues = htValuesParam;
		}
		
		/**
		 * Obtiene el ID de la matriz
		 * @return ID de la matriz
		 */
		public long getIdMatrix() {
			return lIdMatrix;
		}
		
		/**
		 * Esteblece el ID de la matriz
		 * @param lIdMatrixParam ID de la matriz
		 */
		public void setIdMatrix(long lIdMatrixParam) {
			lIdMatrix = lIdMatrixParam;
		}
		
		/**
		 * Obtiene el nombre de la tabla
		 * @return Nombre de la tabla
		 */
		public String getTableName() {
			return szTableName;
		}
		
		/**
		 * Esteblece el nombre de la tabla
		 * @param szTableNameParam Nombre de la tabla
		 */
		public void setTableName(String szTableNameParam) {
			szTableName = szTableNameParam;
		}
		
		/**
		 * Cells are keyed by column and row joined with a comma, so column 3, row 12 gives the key
		 * "3,12". A null value, or a zero column or row, is ignored without notice, because 0 is
		 * the unset default of both fields. A second value at the same position replaces the
		 * first.
		 */
		public void addValue(Value datValue) {
			if ((datValue != null) && (datValue.getCol() != 0L) && (datValue.getRow() != 0L)) {
				htValues.put(datValue.getCol() + "," + datValue.getRow(), datValue);
			}
		}

	}
	
	/**
	 * One cell of a table: its id, its column and row (0 means unset, and addValue refuses it),
	 * and a string or numeric value.
	 */
	public static class Value {
		
		/** Id de la celda **/
		private long	lIdCell		= 0;
		
		/** Columna de la celda **/
		private long	lCol		= 0;
		
		/** Fila de la celda **/
		private long	lRow		= 0;
		
		/**Valor String de la celda **/
		private String	szStringValue	= null;
		
		/**Valor numérico de la celda **/
		private Double	dNumericValue	= null;

		/**
		 * Devuelve el valor Double de la celda
		 * @return Devuelve el valor Double de la celda
		 */
		public Double getNumericValue() {
			return dNumericValue;
		}

		/**
		 * Esteblece el valor Double de la celda
		 * @param dNumericValueParam Valor Double de la celda
		 */
		public void setNumericValue(Double dNumericValueParam) {
			dNumericValue = dNumericValueParam;
		}

		/**
		 * Devuelve la columna de la celda dentro de la tabla
		 * @return La columna de la celda dentro de la tabla
		 */
		public long getCol() {
			return lCol;
		}

		/**
		 * Esteblece la columna de la celda dentro de la tabla
		 * @param lColParam Columna de la celda dentro de la tabla
		 */
		public void setCol(long lColParam) {
			lCol = lColParam;
		}

		/**
		 * Devuelve el ID de la celda
		 * @return ID de la celda
		 */
		public long getIdCell() {
			return lIdCell;
		}

		/**
		 * Esteblece el ID de la celda
		 * @param lIdCellParam ID de la celda
		 */
		public void setIdCell(long lIdCellParam) {
			lIdCell = lIdCellParam;
		}

		/**
		 * Devuelve la fila de la celda dentro de la tabla
		 * @return La fila de la celda dentro de la tabla
		 */
		public long getRow() {
			return lRow;
		}

		/**
		 * Esteblece la fila de la celda dentro de la tabla
		 * @param lRowParam Fila de la celda dentro de la tabla
		 */
		public void setRow(long lRowParam) {
			lRow = lRowParam;
		}

		/**
		 * Devuelve el valor String de la celda
		 * @return Valor String de la celda
		 */
		public String getStringValue() {
			return szStringValue;
		}

		/**
		 * Esteblece el valor String de la celda
		 * @param szStringValueParam Valor String de la celda
		 */
		public void setStringValue(String szStringValueParam) {
			this.szStringValue = szStringValueParam;
		}

		

		
	}
	
	/***** Clases internas [End] *****/
	
	/**
	 * Obtiene la descripcion del nodo de la matriz
	 * @return Descripcion del nodo de la matriz 
	 */
	public String getNodeDesc() {
		return this.szNodeDesc;
	}
	
	/**
	 * Esteblece la descripcion del nodo de la matriz
	 * @param szNodeDescParam Descripcion del nodo de la matriz
	 */
	public void setNodeDesc(String szNodeDescParam) {
		this.szNodeDesc = szNodeDescParam;
	}
	
	/**
	 * Devuelve la descricion del usuario de la modificacion
	 * @return Descripcion del usuario de la modificacion
	 */
	public String getUserModifDesc() {
		return szUserModifDesc;
	}
	
	/**
	 * Esteblece la descripcion del usuario de la modificacion
	 * @param szUserModifDescParam Descripcion del usuario de la modificacion
	 */
	public void setUserModifDesc(String szUserModifDescParam) {
		szUserModifDesc = szUserModifDescParam;
	}
	
	/**
	 * Devuelve la fecha de la ultima modificacion
	 * @return Fecha de la ultima modificacion
	 */
	public Date getDateModif() {
		return dtDateModif;
	}
	
	/**
	 * Esteblece la fecha de la ultima modificacion
	 * @param dtDateModifParam Fecha de la ultima modificacion
	 */
	public void setDateModif(Date dtDateModifParam) {
		dtDateModif = dtDateModifParam;
	}

	
	/**
	 * Devuelve el ID del panel de la matriz
	 * @return ID del panel de la matriz
	 */
	public long getIdMatrixPanel() {
		// Unlike the other ids this is a primitive long, so an unset panel id reads as 0 rather
		// than null.
		return this.lIdMatrixPanel;
	}
	
	/**
	 * Esteblece el ID del panel de la matriz
	 * @param lIdMatrixPanelParam ID del panel de la matriz 
	 */
	public void setIdMatrixPanel(long lIdMatrixPanelParam) {
		this.lIdMatrixPanel = lIdMatrixPanelParam;
	}

	/**
	 * Devuelve la fecha
	 * @return Fecha
	 */
	public Date getDate() {
		return dtDate;
	}

	/**
	 * Esteblece la fecha
	 * @param dtDateParam Fecha
	 */
	public void setDate(Date dtDateParam) {
		dtDate = dtDateParam;
	}

	/**
	 * Devuelve si la matriz esta bloqueada
	 * @return Si la matriz esta bloqueada
	 */
	public Long getFlagBlock() {
		return lFlagBlock;
	}

	/**
	 * Esteblece si la matriz esta bloqueada
	 * @param lFlagBlockParam Si la matriz esta bloqueada
	 */
	public void setFlagBlock(Long lFlagBlockParam) {
		lFlagBlock = lFlagBlockParam;
	}

	/**
	 * Devuelve si la matriz esta validada
	 * @return Si la matriz esta validada
	 */
	public Long getFlagValid() {
		return lFlagValid;
	}

	/**
	 * Esteblece si la matriz esta validada
	 * @param lFlagValidParam Si la matriz esta validada
	 */
	public void setFlagValid(Long lFlagValidParam) {
		this.lFlagValid = lFlagValidParam;
	}

	/**
	 * Obtiene el ID del documento
	 * @return ID del documento
	 */
	public Long getIdDocum() {
		return lIdDocum;
	}

	/**
	 * Esteblece el ID del documento
	 * @param lIdDocumParam ID del documento
	 */
	public void setIdDocum(Long lIdDocumParam) {
		lIdDocum = lIdDocumParam;
	}

	/**
	 * Obtiene el nodo de la matriz
	 * @return Nodo de la matriz
	 */
	public Long getNode() {
		return lNode;
	}

	/**
	 * Esteblece el nodo de la matriz
	 * @param lNodeParam Nodo de la matriz
	 */
	public void setNode(Long lNodeParam) {
		lNode = lNodeParam;
	}

	/**
	 * Obtiene quien fue el usuario que realizo la ultima modificacion
	 * @return Usuario que realizo la ultima modificacion
	 */
	public Long getUserModif() {
		return this.lUserModif;
	}

	/**
	 * Esteblece quien fue el usuario que realizo la ultima modificacion
	 * @param lUserModifParam Usuario que realizo la ultima modificacion
	 */
	public void setUserModif(Long lUserModifParam) {
		lUserModif = lUserModifParam;
	}

	/**
	 * Obtiene la version de la matriz
	 * @return Version de la matriz
	 */
	public Long getVersion() {
		return lVersion;
	}

	/**
	 * Esteblece la version de la matriz
	 * @param lVersionParam Version de la matriz
	 */
	public void setVersion(Long lVersionParam) {
		lVersion = lVersionParam;
	}

	public String getFlag1() {
		return szFlag1;
	}

	public void setFlag1(String flag1) {
		szFlag1 = flag1;
	}

	public String getCrit1() {
		return szCrit1;
	}

	public void setCrit1(String crit1) {
		szCrit1 = crit1;
	}

	/**
	 * Obtiene el panel de la matriz
	 * @return Panel de la matriz
	 */
	public String getPanel() {
		return this.szPanel;
	}
	
	/**
	 * Esteblece el panel de la matriz
	 * @param szPanelParam Panel de la matriz
	 */
	public void setPanel(String szPanelParam) {
		this.szPanel = szPanelParam;
	}

	/**
	 * Returns the live map of tables keyed by table name; it is not copied.
	 */
	public Hashtable getTables() {
		return htTables;
	}

	/**
	 * Replaces the map by reference, so later addTable calls write into the given map.
	 */
	public void setTables(Hashtable htTablesParam) {
		htTables = htTablesParam;
	}
	
	/**
	 * Tables without a name are ignored. A table whose name is already present replaces the
	 * earlier one.
	 */
	public void addTable(Table datTable) {
		if ((datTable != null) && (datTable.getTableName() != null)) {
			htTables.put(datTable.getTableName(), datTable);
		}
	}

	/**
	 * The output has the form [panel][node][date][version]. A null panel, node or version prints
	 * as "null".
	 */
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();

		sb.append('[');
		sb.append(this.szPanel);
		sb.append("][");
		sb.append(this.lNode);
		sb.append("][");
		// dtDate must be set, since SimpleDateFormat.format throws on null. A new formatter per
		// call avoids sharing SimpleDateFormat, which is not thread-safe.
		sb.append(new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(this.dtDate));
		sb.append("][");
		sb.append(this.lVersion);
		sb.append(']');
		
		return sb.toString();
	}

	
}
