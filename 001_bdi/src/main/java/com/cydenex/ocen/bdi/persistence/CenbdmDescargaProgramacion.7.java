package com.cydenex.ocen.bdi.persistence;

public class CenbdmDescargaProgramacion {
	private long idDescargaProg;
	private boolean idDescargaProgNull = true;
	private long idDescarga;
	private boolean idDescargaNull = true;
	private java.sql.Date fecHorAct;
	private boolean fecHorActNull = true;
	private String codUsuarioAct;
	private boolean codUsuarioActNull = true;
	private long optimistLock;
	private boolean optimistLockNull = true;
	private java.sql.Date fechaDesdeMed;
	private boolean fechaDesdeMedNull = true;
	private java.sql.Date fechaHastaMed;
	private boolean fechaHastaMedNull = true;
	private java.sql.Date fechaDesdeMod;
	private boolean fechaDesdeModNull = true;
	private java.sql.Date fechaHastaMod;
	private boolean fechaHastaModNull = true;
	private String codSepCampo;
	private boolean codSepCampoNull = true;
	private String codSepDecimal;
	private boolean codSepDecimalNull = true;
	private String codForFecha;
	private boolean codForFechaNull = true;
	private String codSepMiles;
	private boolean codSepMilesNull = true;
	private long idServidor;
	private boolean idServidorNull = true;
	private String nombreFichero;
	private boolean nombreFicheroNull = true;
	private long enviarFichero;
	private boolean enviarFicheroNull = true;
	private String correo;
	private boolean correoNull = true;
	private String redondeo;
	private boolean redondeoNull = true;
	private String numDecimal;
	private boolean numDecimalNull = true;
	private String tituloIzq;
	private boolean tituloIzqNull = true;
	private String tituloDer;
	private boolean tituloDerNull = true;
	private String tipoSubtitulo;
	private boolean tipoSubtituloNull = true;
	private String subtitulo;
	private boolean subtituloNull = true;
	private String posSubtitulo;
	private boolean posSubtituloNull = true;
	private long ancho;
	private boolean anchoNull = true;
	private long alto;
	private boolean altoNull = true;
	private String periodicidad;
	private boolean periodicidadNull = true;
	private String perAnual;
	private boolean perAnualNull = true;
	private long perMensual;
	private boolean perMensualNull = true;
	private String perSemanal;
	private boolean perSemanalNull = true;
	private String tipoFechaMed;
	private boolean tipoFechaMedNull = true;
	private String tipoFechaMod;
	private boolean tipoFechaModNull = true;
	private long offsetAnioDesdeMed;
	private boolean offsetAnioDesdeMedNull = true;
	private long offsetMesDesdeMed;
	private boolean offsetMesDesdeMedNull = true;
	private long offsetDiaDesdeMed;
	private boolean offsetDiaDesdeMedNull = true;
	private long offsetHoraDesdeMed;
	private boolean offsetHoraDesdeMedNull = true;
	private long offsetMinDesdeMed;
	private boolean offsetMinDesdeMedNull = true;
	private String tipoTruncDesdeMed;
	private boolean tipoTruncDesdeMedNull = true;
	private long offsetAnioHastaMed;
	private boolean offsetAnioHastaMedNull = true;
	private long offsetMesHastaMed;
	private boolean offsetMesHastaMedNull = true;
	private long offsetDiaHastaMed;
	private boolean offsetDiaHastaMedNull = true;
	private long offsetHoraHastaMed;
	private boolean offsetHoraHastaMedNull = true;
	private long offsetMinHastaMed;
	private boolean offsetMinHastaMedNull = true;
	private String tipoTruncHastaMed;
	private boolean tipoTruncHastaMedNull = true;
	private long offsetAnioDesdeMod;
	private boolean offsetAnioDesdeModNull = true;
	private long offsetMesDesdeMod;
	private boolean offsetMesDesdeModNull = true;
	private long offsetDiaDesdeMod;
	private boolean offsetDiaDesdeModNull = true;
	private long offsetHoraDesdeMod;
	private boolean offsetHoraDesdeModNull = true;
	private long offsetMinDesdeMod;
	private boolean offsetMinDesdeModNull = true;
	private String tipoTruncDesdeMod;
	private boolean tipoTruncDesdeModNull = true;
	private long offsetAnioHastaMod;
	private boolean offsetAnioHastaModNull = true;
	private long offsetMesHastaMod;
	private boolean offsetMesHastaModNull = true;
	private long offsetDiaHastaMod;
	private boolean offsetDiaHastaModNull = true;
	private long offsetHoraHastaMod;
	private boolean offsetHoraHastaModNull = true;
	private long offsetMinHastaMod;
	private boolean offsetMinHastaModNull = true;
	private String tipoTruncHastaMod;
	private boolean tipoTruncHastaModNull = true;
	private boolean fActivo;
	private boolean fActivoNull = true;
	private long perDiario;
	private boolean perDiarioNull = true;
	private String tipoFichero;
	private boolean tipoFicheroNull = true;
	private boolean incluyeHeader;
	private boolean incluyeHeaderNull = true;
	private boolean concatFecha;
	private boolean concatFechaNull = true;
	private String correoNotif;
	private boolean correoNotifNull = true;
	private boolean fEncripta;
	private boolean fEncriptaNull = true;

	public boolean delete(java.sql.Connection _connection) throws java.sql.SQLException, isf.persistence.GcgcCorruptedRegisterException {

		java.sql.PreparedStatement ps = null;
		int iIndex = 1;

		try {
			ps = _connection.prepareStatement("DELETE FROM CENBDM_DESCARGA_PROGRAMACION WHERE ID_DESCARGA_PROG=? AND OPTIMIST_LOCK=?");
			ps.setLong(iIndex, idDescargaProg);
			iIndex++;
			ps.setLong(iIndex, optimistLock);

			if(ps.executeUpdate() == 0)
					throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENBDM_DESCARGA_PROGRAMACION");
		} finally {
			if (ps!=null) {
				ps.close();
			}
		}
		setModifiedFlags();
		return true;
	}

	public static CenbdmDescargaProgramacion read(java.sql.Connection _connection, long _idDescargaProg) throws java.sql.SQLException {
		CenbdmDescargaProgramacion refCenbdmDescargaProgramacion = new CenbdmDescargaProgramacion();
		java.sql.PreparedStatement ps = null;
		java.sql.ResultSet rs;
		int iIndex = 1;

		ps = _connection.prepareStatement("SELECT * FROM CENBDM_DESCARGA_PROGRAMACION WHERE ID_DESCARGA_PROG=?");
		ps.setLong(iIndex, _idDescargaProg);
		iIndex++;

		rs = ps.executeQuery();
		if (rs.next()) {
			refCenbdmDescargaProgramacion.loadResultSet(rs);
		}
		else {
			refCenbdmDescargaProgramacion = null;
		}
		ps.close();

		return refCenbdmDescargaProgramacion;
	}

	public void loadResultSet(java.sql.ResultSet _rs) throws java.sql.SQLException {

				idDescargaProg = _rs.getLong("ID_DESCARGA_PROG");
				idDescargaProgNull = _rs.wasNull();
				idDescarga = _rs.getLong("ID_DESCARGA");
				idDescargaNull = _rs.wasNull();
				if (_rs.getDate("FEC_HOR_ACT")!=null)
					fecHorAct = new java.sql.Date(_rs.getDate("FEC_HOR_ACT").getTime());
				else
					fecHorAct = null;
				fecHorActNull = _rs.wasNull();
				codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
				codUsuarioActNull = _rs.wasNull();
				optimistLock = _rs.getLong("OPTIMIST_LOCK");
				optimistLockNull = _rs.wasNull();
				if (_rs.getDate("FECHA_DESDE_MED")!=null)
					fechaDesdeMed = new java.sql.Date(_rs.getDate("FECHA_DESDE_MED").getTime());
				else
					fechaDesdeMed = null;
				fechaDesdeMedNull = _rs.wasNull();
				if (_rs.getDate("FECHA_HASTA_MED")!=null)
					fechaHastaMed = new java.sql.Date(_rs.getDate("FECHA_HASTA_MED").getTime());
				else
					fechaHastaMed = null;
				fechaHastaMedNull = _rs.wasNull();
				if (_rs.getDate("FECHA_DESDE_MOD")!=null)
					fechaDesdeMod = new java.sql.Date(_rs.getDate("FECHA_DESDE_MOD").getTime());
				else
					fechaDesdeMod = null;
				fechaDesdeModNull = _rs.wasNull();
				if (_rs.getDate("FECHA_HASTA_MOD")!=null)
					fechaHastaMod = new java.sql.Date(_rs.getDate("FECHA_HASTA_MOD").getTime());
				else
					fechaHastaMod = null;
				fechaHastaModNull = _rs.wasNull();
				codSepCampo = _rs.getString("COD_SEP_CAMPO");
				codSepCampoNull = _rs.wasNull();
				codSepDecimal = _rs.getString("COD_SEP_DECIMAL");
				codSepDecimalNull = _rs.wasNull();
				codForFecha = _rs.getString("COD_FOR_FECHA");
				codForFechaNull = _rs.wasNull();
				codSepMiles = _rs.getString("COD_SEP_MILES");
				codSepMilesNull = _rs.wasNull();
				idServidor = _rs.getLong("ID_SERVIDOR");
				idServidorNull = _rs.wasNull();
				nombreFichero = _rs.getString("NOMBRE_FICHERO");
				nombreFicheroNull = _rs.wasNull();
				enviarFichero = _rs.getLong("ENVIAR_FICHERO");
				enviarFicheroNull = _rs.wasNull();
				correo = _rs.getString("CORREO");
				correoNull = _rs.wasNull();
				redondeo = _rs.getString("REDONDEO");
				redondeoNull = _rs.wasNull();
				numDecimal = _rs.getString("NUM_DECIMAL");
				numDecimalNull = _rs.wasNull();
				tituloIzq = _rs.getString("TITULO_IZQ");
				tituloIzqNull = _rs.wasNull();
				tituloDer = _rs.getString("TITULO_DER");
				tituloDerNull = _rs.wasNull();
				tipoSubtitulo = _rs.getString("TIPO_SUBTITULO");
				tipoSubtituloNull = _rs.wasNull();
				subtitulo = _rs.getString("SUBTITULO");
				subtituloNull = _rs.wasNull();
				posSubtitulo = _rs.getString("POS_SUBTITULO");
				posSubtituloNull = _rs.wasNull();
				ancho = _rs.getLong("ANCHO");
				anchoNull = _rs.wasNull();
				alto = _rs.getLong("ALTO");
				altoNull = _rs.wasNull();
				periodicidad = _rs.getString("PERIODICIDAD");
				periodicidadNull = _rs.wasNull();
				perAnual = _rs.getString("PER_ANUAL");
				perAnualNull = _rs.wasNull();
				perMensual = _rs.getLong("PER_MENSUAL");
				perMensualNull = _rs.wasNull();
				perSemanal = _rs.getString("PER_SEMANAL");
				perSemanalNull = _rs.wasNull();
				tipoFechaMed = _rs.getString("TIPO_FECHA_MED");
				tipoFechaMedNull = _rs.wasNull();
				tipoFechaMod = _rs.getString("TIPO_FECHA_MOD");
				tipoFechaModNull = _rs.wasNull();
				offsetAnioDesdeMed = _rs.getLong("OFFSET_ANIO_DESDE_MED");
				offsetAnioDesdeMedNull = _rs.wasNull();
				offsetMesDesdeMed = _rs.getLong("OFFSET_MES_DESDE_MED");
				offsetMesDesdeMedNull = _rs.wasNull();
				offsetDiaDesdeMed = _rs.getLong("OFFSET_DIA_DESDE_MED");
				offsetDiaDesdeMedNull = _rs.wasNull();
				offsetHoraDesdeMed = _rs.getLong("OFFSET_HORA_DESDE_MED");
				offsetHoraDesdeMedNull = _rs.wasNull();
				offsetMinDesdeMed = _rs.getLong("OFFSET_MIN_DESDE_MED");
				offsetMinDesdeMedNull = _rs.wasNull();
				tipoTruncDesdeMed = _rs.getString("TIPO_TRUNC_DESDE_MED");
				tipoTruncDesdeMedNull = _rs.wasNull();
				offsetAnioHastaMed = _rs.getLong("OFFSET_ANIO_HASTA_MED");
				offsetAnioHastaMedNull = _rs.wasNull();
				offsetMesHastaMed = _rs.getLong("OFFSET_MES_HASTA_MED");
				offsetMesHastaMedNull = _rs.wasNull();
				offsetDiaHastaMed = _rs.getLong("OFFSET_DIA_HASTA_MED");
				offsetDiaHastaMedNull = _rs.wasNull();
				offsetHoraHastaMed = _rs.getLong("OFFSET_HORA_HASTA_MED");
				offsetHoraHastaMedNull = _rs.wasNull();
				offsetMinHastaMed = _rs.getLong("OFFSET_MIN_HASTA_MED");
				offsetMinHastaMedNull = _rs.wasNull();
				tipoTruncHastaMed = _rs.getString("TIPO_TRUNC_HASTA_MED");
				tipoTruncHastaMedNull = _rs.wasNull();
				offsetAnioDesdeMod = _rs.getLong("OFFSET_ANIO_DESDE_MOD");
				offsetAnioDesdeModNull = _rs.wasNull();
				offsetMesDesdeMod = _rs.getLong("OFFSET_MES_DESDE_MOD");
				offsetMesDesdeModNull = _rs.wasNull();
				offsetDiaDesdeMod = _rs.getLong("OFFSET_DIA_DESDE_MOD");
				offsetDiaDesdeModNull = _rs.wasNull();
				offsetHoraDesdeMod = _rs.getLong("OFFSET_HORA_DESDE_MOD");
				offsetHoraDesdeModNull = _rs.wasNull();
				offsetMinDesdeMod = _rs.getLong("OFFSET_MIN_DESDE_MOD");
				offsetMinDesdeModNull = _rs.wasNull();
				tipoTruncDesdeMod = _rs.getString("TIPO_TRUNC_DESDE_MOD");
				tipoTruncDesdeModNull = _rs.wasNull();
				offsetAnioHastaMod = _rs.getLong("OFFSET_ANIO_HASTA_MOD");
				offsetAnioHastaModNull = _rs.wasNull();
				offsetMesHastaMod = _rs.getLong("OFFSET_MES_HASTA_MOD");
				offsetMesHastaModNull = _rs.wasNull();
				offsetDiaHastaMod = _rs.getLong("OFFSET_DIA_HASTA_MOD");
				offsetDiaHastaModNull = _rs.wasNull();
				offsetHoraHastaMod = _rs.getLong("OFFSET_HORA_HASTA_MOD");
				offsetHoraHastaModNull = _rs.wasNull();
				offsetMinHastaMod = _rs.getLong("OFFSET_MIN_HASTA_MOD");
				offsetMinHastaModNull = _rs.wasNull();
				tipoTruncHastaMod = _rs.getString("TIPO_TRUNC_HASTA_MOD");
				tipoTruncHastaModNull = _rs.wasNull();
				fActivo = _rs.getBoolean("F_ACTIVO");
				fActivoNull = _rs.wasNull();
				perDiario = _rs.getLong("PER_DIARIO");
				perDiarioNull = _rs.wasNull();
				tipoFichero = _rs.getString("TIPO_FICHERO");
				tipoFicheroNull = _rs.wasNull();
				incluyeHeader = _rs.getBoolean("INCLUYE_HEADER");
				incluyeHeaderNull = _rs.wasNull();
				concatFecha = _rs.getBoolean("CONCAT_FECHA");
				concatFechaNull = _rs.wasNull();
				correoNotif = _rs.getString("CORREO_NOTIF");
				correoNotifNull = _rs.wasNull();
				fEncripta = _rs.getBoolean("F_ENCRIPTA");
				fEncriptaNull = _rs.wasNull();
				enteDestinatario = _rs.getString("ENTE_DESTINATARIO");
				enteDestinatarioNull = _rs.wasNull();
				fAplicaCript = _rs.getBoolean("F_APLICA_CRIPT");
				fAplicaCriptNull = _rs.wasNull();
				fTransformPdf = _rs.getBoolean("F_TRANSFORM_PDF");
				fTransformPdfNull = _rs.wasNull();

		resetModifiedFlags();
	}

	public static java.util.Vector search(java.sql.Connection _connection, String _where, String _sort) throws java.sql.SQLException {

		String query = "SELECT * FROM CENBDM_DESCARGA_PROGRAMACION ";
		if (_where!=null && _where.trim().length()>0)
			query = query + "WHERE " + _where + " ";
		if (_sort!=null && _sort.trim().length()>0)
			query = query + " ORDER BY " + _sort + " ";
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);

		CenbdmDescargaProgramacion myCenbdmDescargaProgramacion;
		java.util.Vector myCenbdmDescargaProgramaciones = new java.util.Vector();

		while (ls_rs.next()) {
			myCenbdmDescargaProgramacion = new CenbdmDescargaProgramacion();
			myCenbdmDescargaProgramacion.loadResultSet(ls_rs);
			myCenbdmDescargaProgramaciones.addElement(myCenbdmDescargaProgramacion);
		}

		ls_rs.close();
		myStatement.close();

		return myCenbdmDescargaProgramaciones;
	}

	public static isf.persistence.ISQLIterator searchIterator(java.sql.Connection _connection, String _where, String _sort) throws java.sql.SQLException {

		String query = "SELECT * FROM CENBDM_DESCARGA_PROGRAMACION ";
		if (_where!=null && _where.trim().length()>0)
			query = query + "WHERE " + _where + " ";
		if (_sort!=null && _sort.trim().length()>0)
			query = query + " ORDER BY " + _sort + " ";
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		isf.persistence.ISQLIterator itCenbdmDescargaProgramaciones = new SQLIterator(ls_rs);

		return itCenbdmDescargaProgramaciones;
	}

	public static long countByCriteria(java.sql.Connection _connection, String _where) throws java.sql.SQLException {

		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDM_DESCARGA_PROGRAMACION ";
		if (_where!=null && _where.trim().length()>0)
			query = query + "WHERE " + _where + " ";
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();

		return ll_recordCount;
	}

	private static double sumByCriteria(java.sql.Connection _connection, String _where, String _columnName) throws java.sql.SQLException {
		String query = "SELECT SUM("+_columnName+") AS SUMATORY FROM CENBDM_DESCARGA_PROGRAMACION ";
		if (_where!=null && _where.trim().length()>0)
			query = query + "WHERE " + _where + " ";
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();

		return ld_sumatory;
	}

	private static Object functionByCriteria(java.sql.Connection _connection, String _where, String _columnName, String _function) throws java.sql.SQLException {
		String query = "SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENBDM_DESCARGA_PROGRAMACION ";
		if (_where!=null && _where.trim().length()>0)
			query = query + "WHERE " + _where + " ";
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof java.math.BigDecimal)
				obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
			else
				if (obj_result instanceof java.sql.Timestamp)
					obj_result = new java.sql.Date(((java.sql.Timestamp)obj_result).getTime());
		}
		ls_rs.close();
		myStatement.close();

		return obj_result;
	}

	public static Object maxByCriteria(java.sql.Connection _connection, String _where, String _columnName) throws java.sql.SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	public static Object minByCriteria(java.sql.Connection _connection, String _where, String _columnName) throws java.sql.SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * Para obtener su identificador a parir de una secuencia
	 */
	public void newId(java.sql.Connection _connection) throws java.sql.SQLException {
		this.setIdDescargaProg(isf.db.SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDM_SEQ_DESCARGA_PROGR", getClass().getName(), _connection));
	}

	public void newId() throws java.sql.SQLException {
		isf.db.Pool refPool = isf.db.Pool.getInstance();
		java.sql.Connection conn = null;
		try {
			conn = refPool.getConnection();
			newId(conn);
		} finally {
			if (conn!=null)
				refPool.freeConnection(conn);
		}
	}

	protected static class SQLIterator implements isf.persistence.ISQLIterator {
		java.sql.ResultSet rs;
		boolean ne;

		public SQLIterator(java.sql.ResultSet _rs) throws java.sql.SQLException {
			rs = _rs;
			ne = rs.next();
		}

		public boolean hasNext() throws java.sql.SQLException {
			return ne;
		}

		public Object next() throws java.sql.SQLException {
			if (hasNext()) {
				CenbdmDescargaProgramacion myCenbdmDescargaProgramacion = new CenbdmDescargaProgramacion();
				myCenbdmDescargaProgramacion.loadResultSet(rs);

				ne = rs.next();
				return myCenbdmDescargaProgramacion;
			}
			else {
				throw new java.util.NoSuchElementException();
			}
		}

		public void close() throws java.sql.SQLException {
			rs.close();
			rs.getStatement().close();
		}
	}
}
