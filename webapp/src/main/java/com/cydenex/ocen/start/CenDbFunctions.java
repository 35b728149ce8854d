package com.cydenex.ocen.start;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;

/**
 * Funciones de base de datos que el SQL del c&oacute;digo llama (funciones Oracle de la instalaci&oacute;n),
 * como alias de H2 (schema/functions.sql). Cada m&eacute;todo recibe solo los argumentos que pasa el SQL.
 * Las fechas del servidor est&aacute;n en la zona horaria de la JVM; la del usuario es la de
 * CENBDT_CONFIG_USU.ID_ZONA_HORARIA (CENBDT_ZONA_HORARIA.ZONA_HORARIA_JAVA). Sin zona, la fecha no cambia.
 */
public final class CenDbFunctions {

	private CenDbFunctions() {
	}

	/**
	 * CENBDT_TRASLATE_VIEWID(idtab, campo, codigo, idioma): el campo (DES, COD, ORDEN, DES_LARGA, COD_ALTER)
	 * de la fila de CENBDT_TABLA con ese IDTAB y c&oacute;digo, en el idioma pedido o, si no la hay, sin idioma.
	 */
	public static String traslateViewId(Connection conn, String idtab, String field, String code, String language)
			throws SQLException {
		String column;
		switch (field == null ? "" : field.trim().toUpperCase()) {
		case "COD":
			column = "COD";
			break;
		case "ORDEN":
			column = "ORDEN";
			break;
		case "DES_LARGA":
			column = "DES_LARGA";
			break;
		case "COD_ALTER":
			column = "COD_ALTER";
			break;
		default:
			column = "DES";
		}
		try (PreparedStatement ps = conn.prepareStatement("SELECT " + column + " FROM CENBDT_TABLA WHERE IDTAB = ? AND COD = ?"
				+ " AND (UPPER(COD_IDIOMA) = UPPER(?) OR COD_IDIOMA IS NULL) ORDER BY CASE WHEN COD_IDIOMA IS NULL THEN 1 ELSE 0 END")) {
			ps.setString(1, idtab);
			ps.setString(2, code);
			ps.setString(3, language);
			try (ResultSet rs = ps.executeQuery()) {
				return rs.next() ? rs.getString(1) : null;
			}
		}
	}

	/**
	 * CENBDT_TRASLATE_TEXT(texto, idioma): la traducci&oacute;n de un texto. Ninguna tabla del esquema guarda
	 * traducciones de textos, as&iacute; que el texto vuelve tal cual.
	 */
	public static String traslateText(String text, String language) {
		return text;
	}

	/**
	 * CENBDT_F_GET_FOR_DES_IDI_STR(f&oacute;rmula, idioma): el texto de la f&oacute;rmula (CENBDT_FOR.DES_IDI_STR) en el idioma
	 * pedido, traducido como CENBDT_TRASLATE_TEXT.
	 */
	public static String formulaText(Connection conn, Long formula, String language) throws SQLException {
		try (PreparedStatement ps = conn.prepareStatement("SELECT DES_IDI_STR FROM CENBDT_FOR WHERE COD_FOR = ?")) {
			ps.setObject(1, formula);
			try (ResultSet rs = ps.executeQuery()) {
				return rs.next() ? traslateText(rs.getString(1), language) : null;
			}
		}
	}

	/** CENBDT_F_SRV_TO_USR_DATE(fecha, usuario): fecha del servidor en la zona del usuario. */
	public static Timestamp srvToUsrDate(Connection conn, Timestamp date, Long user) throws SQLException {
		return convert(date, ZoneId.systemDefault(), userZone(conn, user), 0);
	}

	/**
	 * CENBDT_F_SRV_TO_USR_DATE_C(fecha, desplazamiento, usuario): como CENBDT_F_SRV_TO_USR_DATE para una
	 * fecha de calendario; CALEN_DESP 1 marca la segunda vez de la hora que se repite al cambiar de hora.
	 */
	public static Timestamp srvToUsrDateC(Connection conn, Timestamp date, Long calenDesp, Long user) throws SQLException {
		return convert(date, ZoneId.systemDefault(), userZone(conn, user), calenDesp == null ? 0 : calenDesp.longValue());
	}

	/** CENBDT_F_USR_TO_SRV_DATE(fecha, usuario): fecha del usuario en la zona del servidor. */
	public static Timestamp usrToSrvDate(Connection conn, Timestamp date, Long user) throws SQLException {
		return convert(date, userZone(conn, user), ZoneId.systemDefault(), 0);
	}

	/** CENBDT_F_ZONA_TO_SRV_DATE(fecha, zona): fecha de una zona horaria en la zona del servidor. */
	public static Timestamp zonaToSrvDate(Connection conn, Timestamp date, Long zone) throws SQLException {
		return convert(date, zone(conn, zone), ZoneId.systemDefault(), 0);
	}

	/** CENBDT_F_SRV_TO_ZONA_DATE(fecha, zona): fecha del servidor en una zona horaria. */
	public static Timestamp srvToZonaDate(Connection conn, Timestamp date, Long zone) throws SQLException {
		return convert(date, ZoneId.systemDefault(), zone(conn, zone), 0);
	}

	/** CENBDT_F_HORA_PROCESO_MTZ(fecha, zona): la fecha de proceso del servidor en la zona dada. */
	public static Timestamp horaProcesoMtz(Connection conn, Timestamp date, Long zone) throws SQLException {
		return srvToZonaDate(conn, date, zone);
	}

	/** CENBDT_F_HORA_INTERF_MTZ(fecha, interfase): la fecha del servidor en la zona de la interfase. */
	public static Timestamp horaInterfMtz(Connection conn, Timestamp date, Long interfase) throws SQLException {
		Long zone = null;
		try (PreparedStatement ps = conn.prepareStatement("SELECT ID_ZONA_HORARIA FROM CENBDT_INTERFASE WHERE ID_INTERFASE = ?")) {
			ps.setObject(1, interfase);
			try (ResultSet rs = ps.executeQuery()) {
				if (rs.next()) {
					zone = rs.getObject(1, Long.class);
				}
			}
		}
		return srvToZonaDate(conn, date, zone);
	}

	/**
	 * CENBDT_F_HORA_EJEC_MTZ(fecha, hora, zona): la hora (HH24) del servidor que corresponde, el d&iacute;a de
	 * la fecha, a la hora base de ejecuci&oacute;n dada en la zona horaria.
	 */
	public static String horaEjecMtz(Connection conn, Timestamp date, Long hour, Long zone) throws SQLException {
		if (date == null || hour == null) {
			return null;
		}
		LocalDateTime local = date.toLocalDateTime().truncatedTo(ChronoUnit.DAYS).withHour((int) (hour.longValue() % 24));
		Timestamp server = convert(Timestamp.valueOf(local), zone(conn, zone), ZoneId.systemDefault(), 0);
		return server.toLocalDateTime().format(DateTimeFormatter.ofPattern("HH"));
	}

	/**
	 * CENBDT_F_SRV_TO_USR_DATE_LIST(horas, usuario): una lista de horas del servidor (HH24:MI separadas por
	 * comas) en la zona del usuario, hoy.
	 */
	public static String srvToUsrDateList(Connection conn, String hours, Long user) throws SQLException {
		if (hours == null) {
			return null;
		}
		ZoneId to = userZone(conn, user);
		StringBuilder out = new StringBuilder();
		for (String h : hours.split(",")) {
			String t = h.trim();
			if (t.isEmpty()) {
				continue;
			}
			LocalDateTime local = LocalDateTime.of(java.time.LocalDate.now(), LocalTime.parse(t.length() == 4 ? "0" + t : t));
			out.append(out.length() == 0 ? "" : ", ").append(convert(Timestamp.valueOf(local), ZoneId.systemDefault(), to, 0)
					.toLocalDateTime().format(DateTimeFormatter.ofPattern("HH:mm")));
		}
		return out.toString();
	}

	/**
	 * CENBDM_F_MESAGRCODE(fecha, particion): el c&oacute;digo COD_PART_MES_AGR de las mediciones, el a&ntilde;o y
	 * mes de la fecha (YYYYMM) seguido del c&oacute;digo de partici&oacute;n con dos cifras, como lo forma
	 * CenBdiMeasurementHelper.getCodPartMesAgr al guardarlas.
	 */
	public static Long mesAgrCode(Timestamp date, Long part) {
		if (date == null || part == null) {
			return null;
		}
		return Long.valueOf(date.toLocalDateTime().format(DateTimeFormatter.ofPattern("yyyyMM")) + (part.longValue() < 10 ? "0" : "") + part);
	}

	/**
	 * CENBDM_F_AJUSTE_HORAS(medida, inicio, fin, gestion_calendario): las horas que hay que sumar a la
	 * diferencia de horas de reloj entre inicio y fin para tener las horas reales, cuando la medida lleva
	 * calendario y entre ambas fechas cambia la hora en su zona (la de la medida o la del servidor).
	 */
	public static Integer ajusteHoras(Connection conn, Long measure, Timestamp from, Timestamp to, String calendarFlag)
			throws SQLException {
		if (from == null || to == null || calendarFlag == null
				|| !("S".equalsIgnoreCase(calendarFlag.trim()) || "1".equals(calendarFlag.trim()) || "Y".equalsIgnoreCase(calendarFlag.trim()))) {
			return Integer.valueOf(0);
		}
		Long zone = null;
		try (PreparedStatement ps = conn.prepareStatement("SELECT ID_ZONA_HORARIA FROM CENBDM_MEDIDAS WHERE COD_MEDIDA = ?")) {
			ps.setObject(1, measure);
			try (ResultSet rs = ps.executeQuery()) {
				if (rs.next()) {
					zone = rs.getObject(1, Long.class);
				}
			}
		}
		ZoneId z = zone(conn, zone);
		int offsetFrom = ZonedDateTime.of(from.toLocalDateTime(), z).getOffset().getTotalSeconds();
		int offsetTo = ZonedDateTime.of(to.toLocalDateTime(), z).getOffset().getTotalSeconds();
		return Integer.valueOf((offsetFrom - offsetTo) / 3600);
	}

	/**
	 * CENBDT_F_ES_CAMBIO_DST(fecha, zona): 1 si el d&iacute;a de la fecha cambia la hora (horario de verano o
	 * de invierno) en la zona horaria, si no 0.
	 */
	public static Integer esCambioDst(Connection conn, Timestamp date, Long zone) throws SQLException {
		if (date == null) {
			return null;
		}
		ZoneId z = zone(conn, zone);
		LocalDateTime day = date.toLocalDateTime().truncatedTo(ChronoUnit.DAYS);
		return Integer.valueOf(z.getRules().nextTransition(day.atZone(z).toInstant()) != null
				&& z.getRules().nextTransition(day.atZone(z).toInstant()).getInstant().isBefore(day.plusDays(1).atZone(z).toInstant()) ? 1 : 0);
	}

	/** CENBDT_F_GET_DIR_PATH(ruta): la carpeta de la ruta de un documento (sin el nombre del fichero). */
	public static String getDirPath(String path) {
		if (path == null) {
			return null;
		}
		int i = Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\'));
		return i < 0 ? path : path.substring(0, i);
	}

	/**
	 * CENBDT_F_GET_FECHA_VALIDA_MTZ(fecha, zona, sentido): la fecha v&aacute;lida en la zona horaria (sin zona, la del
	 * servidor): una hora que no existe por el cambio a horario de verano pasa a la hora v&aacute;lida, la duraci&oacute;n
	 * del salto despu&eacute;s (sentido 1, como la llama la adquisici&oacute;n de lecturas para la fecha fin) o antes.
	 */
	public static Timestamp getFechaValidaMtz(Connection conn, Timestamp date, Long zone, Long direction) throws SQLException {
		if (date == null) {
			return null;
		}
		ZoneId z = zone(conn, zone);
		java.time.zone.ZoneOffsetTransition gap = z.getRules().getTransition(date.toLocalDateTime());
		if (gap == null || !gap.isGap()) {
			return date;
		}
		return Timestamp.valueOf(direction != null && direction.longValue() == 1 ? date.toLocalDateTime().plus(gap.getDuration())
				: date.toLocalDateTime().minus(gap.getDuration()));
	}

	/**
	 * CENBDT_F_GET_FECHA_INVALID_MTZ(fecha, zona): la inversa de CENBDT_F_GET_FECHA_VALIDA_MTZ con sentido 1 para la
	 * fecha inicio: una fecha de la hora que sigue al cambio a horario de verano vuelve a la hora que no existe y de la
	 * que viene; cualquier otra fecha no cambia.
	 */
	public static Timestamp getFechaInvalidMtz(Connection conn, Timestamp date, Long zone) throws SQLException {
		if (date == null) {
			return null;
		}
		ZoneId z = zone(conn, zone);
		LocalDateTime local = date.toLocalDateTime();
		java.time.zone.ZoneOffsetTransition t = z.getRules().previousTransition(ZonedDateTime.of(local, z).toInstant().plusNanos(1));
		if (t == null || !t.isGap() || local.isBefore(t.getDateTimeAfter()) || !local.isBefore(t.getDateTimeAfter().plus(t.getDuration()))) {
			return date;
		}
		return Timestamp.valueOf(local.minus(t.getDuration()));
	}

	/**
	 * CENBDM_F_MESAGR(fecha): la cota de COD_PART_MES_AGR de las mediciones del mes de la fecha, en
	 * COD_PART_MES_AGR BETWEEN CENBDM_F_MESAGR(desde) AND CENBDM_F_MESAGR(hasta): el c&oacute;digo del mes con la
	 * partici&oacute;n 1, la que CenBdiMeasuresHelper da a una medida cuando ninguna tiene otra (cada medida nueva toma
	 * la mayor), como CENBDM_F_MESAGRCODE(fecha, 1). Una sola funci&oacute;n para ambas cotas no puede dar la 0 y la 99 de
	 * CenBdiMeasurementHelper.getCodPartMesAgr.
	 */
	public static Long mesAgr(Timestamp date) {
		return mesAgrCode(date, Long.valueOf(1));
	}

	/**
	 * CENMAN_F_GET_MAINT_GROUP(elemento): los grupos de mantenimiento (servicios, CENBDT_V_EM_SERVICIOS, filas M04 de
	 * CENBDT_TABLA) del elemento: los que cuelgan (NODO) de &eacute;l o de uno de sus antecesores, como los busca
	 * CenManManagementOTsPlanif.setGrupoMantenimiento; filas CODIGO, DESCRIPCION (el tipo CENBDT_V_EM_SERVICIOS_T_TABLE),
	 * una por c&oacute;digo, la del nodo m&aacute;s cercano y sin idioma antes que con &eacute;l.
	 */
	public static java.sql.ResultSet getMaintGroup(Connection conn, Long element) throws SQLException {
		org.h2.tools.SimpleResultSet out = new org.h2.tools.SimpleResultSet();
		out.addColumn("CODIGO", java.sql.Types.VARCHAR, 4000, 0);
		out.addColumn("DESCRIPCION", java.sql.Types.VARCHAR, 4000, 0);
		if (element == null || conn.getMetaData().getURL().startsWith("jdbc:columnlist:")) {
			return out;
		}
		java.util.Set<String> codes = new java.util.HashSet<>();
		String cod = null;
		try (PreparedStatement ps = conn.prepareStatement("SELECT COD_FUNCIONAL FROM CENBDE_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = ?")) {
			ps.setLong(1, element.longValue());
			try (ResultSet rs = ps.executeQuery()) {
				cod = rs.next() ? rs.getString(1) : null;
			}
		}
		Long node = element;
		java.util.Set<Long> seen = new java.util.HashSet<>();
		try (PreparedStatement groups = conn.prepareStatement("SELECT COD, DES FROM CENBDT_TABLA WHERE IDTAB = 'M04' AND NODO = ?"
				+ " ORDER BY CASE WHEN COD_IDIOMA IS NULL THEN 0 ELSE 1 END, ID_TABLA");
				PreparedStatement parent = conn.prepareStatement("SELECT P.ID_SECUENCIAL_ELEMENTOS, P.COD_FUNCIONAL FROM CENBDE_ELEMENTOS E, CENBDE_ELEMENTOS P"
						+ " WHERE E.COD_FUNCIONAL = ? AND P.COD_FUNCIONAL = E.COD_FUNCIONAL_PADRE")) {
			while (node != null && seen.add(node)) {
				groups.setLong(1, node.longValue());
				try (ResultSet rs = groups.executeQuery()) {
					while (rs.next()) {
						if (codes.add(rs.getString(1))) {
							out.addRow(rs.getString(1), rs.getString(2));
						}
					}
				}
				node = null;
				parent.setString(1, cod);
				try (ResultSet rs = parent.executeQuery()) {
					if (rs.next()) {
						node = Long.valueOf(rs.getLong(1));
						cod = rs.getString(2);
					}
				}
			}
		}
		return out;
	}

	private static Timestamp convert(Timestamp date, ZoneId from, ZoneId to, long calenDesp) {
		if (date == null || from.equals(to)) {
			return date;
		}
		ZonedDateTime z = ZonedDateTime.of(date.toLocalDateTime(), from);
		z = calenDesp == 0 ? z.withEarlierOffsetAtOverlap() : z.withLaterOffsetAtOverlap();
		return Timestamp.valueOf(z.withZoneSameInstant(to).toLocalDateTime());
	}

	/**
	 * TO_NUMBER(texto), de Oracle, en la forma de un argumento que usa el SQL: el n&uacute;mero que escribe el texto;
	 * nulo para un texto nulo o vac&iacute;o (Oracle toma '' por nulo).
	 */
	public static java.math.BigDecimal toNumber(String value) {
		return value == null || value.trim().isEmpty() ? null : new java.math.BigDecimal(value.trim());
	}

	/**
	 * SUBSTRB(texto, posici&oacute;n), de Oracle: el texto desde ese byte (UTF-8, el juego de caracteres de la base); la
	 * posici&oacute;n 0 es la 1, una negativa cuenta desde el final; nulo si no queda texto (Oracle toma '' por nulo).
	 */
	public static String substrb(String text, Long position) {
		if (text == null || position == null) {
			return null;
		}
		byte[] bytes = text.getBytes(java.nio.charset.StandardCharsets.UTF_8);
		long start = position > 0 ? position - 1 : position == 0 ? 0 : bytes.length + position;
		return start < 0 || start >= bytes.length ? null
				: new String(bytes, (int) start, bytes.length - (int) start, java.nio.charset.StandardCharsets.UTF_8);
	}

	/** DBMS_LOB.GETLENGTH(lob), de Oracle: la longitud de un BLOB en bytes; nulo para un nulo. */
	public static Long lobLength(java.sql.Blob lob) throws SQLException {
		return lob == null ? null : Long.valueOf(lob.length());
	}

	private static ZoneId userZone(Connection conn, Long user) throws SQLException {
		try (PreparedStatement ps = conn.prepareStatement("SELECT Z.ZONA_HORARIA_JAVA FROM CENBDT_CONFIG_USU U, CENBDT_ZONA_HORARIA Z"
				+ " WHERE U.USER_ID = ? AND Z.ID_ZONA_HORARIA = U.ID_ZONA_HORARIA")) {
			ps.setObject(1, user);
			return zoneOf(ps);
		}
	}

	private static ZoneId zone(Connection conn, Long zone) throws SQLException {
		try (PreparedStatement ps = conn.prepareStatement("SELECT ZONA_HORARIA_JAVA FROM CENBDT_ZONA_HORARIA WHERE ID_ZONA_HORARIA = ?")) {
			ps.setObject(1, zone);
			return zoneOf(ps);
		}
	}

	private static ZoneId zoneOf(PreparedStatement ps) throws SQLException {
		try (ResultSet rs = ps.executeQuery()) {
			String id = rs.next() ? rs.getString(1) : null;
			return id == null || id.trim().isEmpty() ? ZoneId.systemDefault() : ZoneId.of(id.trim());
		}
	}

	// Funciones de Oracle que H2 no tiene y las que da la reescritura (isf.db.OracleSqlForms, el stand-in de Oracle).

	/**
	 * ORA_TRUNC_DATE(fecha, formato): TRUNC(fecha, formato) de Oracle, la fecha truncada a su a&ntilde;o (YYYY, YEAR...),
	 * trimestre (Q), mes (MM, MON, MONTH), semana ISO (IW) o desde el domingo (DAY, DY, D), d&iacute;a (DD, DDD, J), hora
	 * (HH, HH24) o minuto (MI); OracleSqlForms reescribe as&iacute; TRUNC(fecha, formato), que H2 no tiene.
	 */
	public static Timestamp oraTruncDate(Timestamp date, String format) {
		if (date == null || format == null) {
			return null;
		}
		LocalDateTime d = date.toLocalDateTime();
		switch (format.trim().toUpperCase()) {
		case "SYYYY": case "YYYY": case "YEAR": case "SYEAR": case "YYY": case "YY": case "Y":
			return Timestamp.valueOf(d.toLocalDate().withDayOfYear(1).atStartOfDay());
		case "Q":
			return Timestamp.valueOf(d.toLocalDate().withDayOfMonth(1).withMonth((d.getMonthValue() - 1) / 3 * 3 + 1).atStartOfDay());
		case "MONTH": case "MON": case "MM": case "RM":
			return Timestamp.valueOf(d.toLocalDate().withDayOfMonth(1).atStartOfDay());
		case "IW":
			return Timestamp.valueOf(d.toLocalDate().minusDays(d.getDayOfWeek().getValue() - 1).atStartOfDay());
		case "DAY": case "DY": case "D":
			// Semana que empieza en domingo, como cuenta H2 el d&iacute;a 'D' de TO_CHAR.
			return Timestamp.valueOf(d.toLocalDate().minusDays(d.getDayOfWeek().getValue() % 7).atStartOfDay());
		case "DDD": case "DD": case "J":
			return Timestamp.valueOf(d.truncatedTo(ChronoUnit.DAYS));
		case "HH": case "HH12": case "HH24":
			return Timestamp.valueOf(d.truncatedTo(ChronoUnit.HOURS));
		case "MI":
			return Timestamp.valueOf(d.truncatedTo(ChronoUnit.MINUTES));
		default:
			throw new IllegalArgumentException("ORA-01898: too many precision specifiers (TRUNC format " + format + ")");
		}
	}

	/**
	 * MONTHS_BETWEEN(fecha1, fecha2) de Oracle: los meses de fecha2 a fecha1, enteros si ambas caen el mismo d&iacute;a
	 * del mes o las dos en el &uacute;ltimo; si no, con la parte de d&iacute;as y horas en meses de 31 d&iacute;as.
	 */
	public static Double monthsBetween(Timestamp date1, Timestamp date2) {
		if (date1 == null || date2 == null) {
			return null;
		}
		LocalDateTime a = date1.toLocalDateTime();
		LocalDateTime b = date2.toLocalDateTime();
		double months = (a.getYear() - b.getYear()) * 12 + a.getMonthValue() - b.getMonthValue();
		boolean lastA = a.getDayOfMonth() == a.toLocalDate().lengthOfMonth();
		boolean lastB = b.getDayOfMonth() == b.toLocalDate().lengthOfMonth();
		if (a.getDayOfMonth() == b.getDayOfMonth() || lastA && lastB) {
			return Double.valueOf(months);
		}
		double days = a.getDayOfMonth() - b.getDayOfMonth()
				+ (a.toLocalTime().toSecondOfDay() - b.toLocalTime().toSecondOfDay()) / 86400d;
		return Double.valueOf(months + days / 31);
	}

	/**
	 * CENMAN_F_GET_MAINT_GROUP_ALL(): las filas de CENMAN_F_GET_MAINT_GROUP de cada elemento, con el elemento en ARG y
	 * las columnas de aquella detr&aacute;s.
	 * OracleSqlForms lee con ella TABLE(CAST(CENMAN_F_GET_MAINT_GROUP(x) AS ...)) cuando x lee la fila de la consulta
	 * de fuera (H2 no tiene LATERAL): FROM CENMAN_F_GET_MAINT_GROUP_ALL() WHERE ARG = x.
	 */
	public static ResultSet getMaintGroupAll(Connection conn) throws SQLException {
		org.h2.tools.SimpleResultSet out = new org.h2.tools.SimpleResultSet();
		out.addColumn("ARG", java.sql.Types.BIGINT, 19, 0);
		try (PreparedStatement ps = conn.prepareStatement("SELECT * FROM CENMAN_F_GET_MAINT_GROUP(?)")) {
			java.sql.ResultSetMetaData md = ps.getMetaData();
			for (int i = 1; i <= md.getColumnCount(); i++) {
				out.addColumn(md.getColumnLabel(i), md.getColumnType(i), md.getPrecision(i), md.getScale(i));
			}
			if (conn.getMetaData().getURL().startsWith("jdbc:columnlist:")) {
				return out;
			}
			try (PreparedStatement elements = conn.prepareStatement("SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_ELEMENTOS");
					ResultSet rsElements = elements.executeQuery()) {
				while (rsElements.next()) {
					ps.setLong(1, rsElements.getLong(1));
					try (ResultSet rs = ps.executeQuery()) {
						while (rs.next()) {
							Object[] row = new Object[md.getColumnCount() + 1];
							row[0] = Long.valueOf(rsElements.getLong(1));
							for (int i = 1; i < row.length; i++) {
								row[i] = rs.getObject(i);
							}
							out.addRow(row);
						}
					}
				}
			}
		}
		return out;
	}

	// Funciones de medidas (f&oacute;rmulas de fecha y valores de las mediciones de una medida).

	/**
	 * CENBDM_F_8(formula, fecha): la fecha que da la f&oacute;rmula de fecha (CENBDT_FOR.DES_IDI_SQL, una expresi&oacute;n SQL
	 * sobre la fecha actual, la columna que nombra el c&oacute;digo de referencia 13) para la fecha dada, como la monta
	 * CenBdiAssignForToMeasurementHelper.cenbdmF8; sin f&oacute;rmula, la fecha tal cual (el par&aacute;metro 13 solo).
	 */
	public static Timestamp f8(Connection conn, String formula, Timestamp date) throws SQLException {
		if (date == null) {
			return null;
		}
		String sql = null;
		if (formula != null && !formula.trim().isEmpty()) {
			try (PreparedStatement ps = conn.prepareStatement("SELECT DES_IDI_SQL FROM CENBDT_FOR WHERE COD_FOR = ?")) {
				ps.setLong(1, Long.parseLong(formula.trim()));
				try (ResultSet rs = ps.executeQuery()) {
					sql = rs.next() ? rs.getString(1) : null;
				}
			}
		}
		if (sql == null || sql.trim().isEmpty()) {
			return date;
		}
		String key;
		try (PreparedStatement ps = conn.prepareStatement("SELECT CODIGO FROM CENBDT_REF_COD_PARAM WHERE COD_CLAVE = 13")) {
			try (ResultSet rs = ps.executeQuery()) {
				key = rs.next() ? rs.getString(1) : null;
			}
		}
		if (key == null) {
			throw new SQLException("CENBDM_F_8: no reference code 13 (current date of the date formulas)");
		}
		try (PreparedStatement ps = conn.prepareStatement(isf.db.OracleSql.rewrite("SELECT " + sql + " FROM (SELECT CAST(? AS TIMESTAMP) AS "
				+ key.trim() + " FROM DUAL) B"))) {
			ps.setTimestamp(1, date);
			try (ResultSet rs = ps.executeQuery()) {
				return rs.next() ? rs.getTimestamp(1) : null;
			}
		}
	}

	/**
	 * CENBDM_F_8_C_MTZ(formula, 'YYYY-MM-DD HH24:MI:SS desplazamiento zona'): CENBDM_F_8 sobre una fecha de calendario de la
	 * zona horaria de una medida, como la llama CenBdiAssignForToMeasurementHelper.cenbdmF8MtzC; devuelve la fecha
	 * resultante en el mismo texto ('YYYY-MM-DD HH24:MI:SS desplazamiento'), cuyos 19 primeros caracteres lee el llamador.
	 * El desplazamiento (1, la segunda vez de una hora que se repite) se conserva si la fecha resultante es una hora que se
	 * repite en la zona; si no, es 0.
	 */
	public static String f8CMtz(Connection conn, String formula, String dateCalenZone) throws SQLException {
		if (dateCalenZone == null || dateCalenZone.trim().length() < 19) {
			return null;
		}
		String text = dateCalenZone.trim();
		String[] rest = text.substring(19).trim().split("\\s+");
		String calenDesp = rest.length > 0 && !rest[0].isEmpty() ? rest[0] : "0";
		ZoneId z = zone(conn, rest.length > 1 ? Long.valueOf(rest[1]) : null);
		Timestamp result = f8(conn, formula, Timestamp.valueOf(LocalDateTime.parse(text.substring(0, 19),
				DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))));
		if (result == null) {
			return null;
		}
		LocalDateTime local = result.toLocalDateTime();
		boolean overlap = z.getRules().getValidOffsets(local).size() > 1;
		return local.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")) + " " + (overlap ? calenDesp : "0");
	}

	/**
	 * CENBDM_F_ADJUST_DATE_ZONES_C(fecha_zona, fecha, desplazamiento, zona_referencia, zona): la fecha de una medici&oacute;n
	 * (fecha y desplazamiento de calendario en la zona de referencia) en la zona de la medida, ya convertida por el
	 * llamador (CENBDT_F_SRV_TO_ZONA_DATE), con su desplazamiento en esa zona: 'YYYY-MM-DD HH24:MI:SS d', como lo parte
	 * CenBdiAssignForToMeasurementHelper.insertUsingDispDates (d 1 es la segunda vez de una hora que se repite).
	 */
	public static String adjustDateZonesC(Connection conn, Timestamp zoneDate, Timestamp date, String calenDesp, Long zoneRef, Long zoneId)
			throws SQLException {
		if (zoneDate == null || date == null) {
			return null;
		}
		LocalDateTime local = zoneDate.toLocalDateTime();
		ZoneId z = zone(conn, zoneId);
		String desp = "0";
		if (z.getRules().getValidOffsets(local).size() > 1) {
			ZonedDateTime ref = ZonedDateTime.of(date.toLocalDateTime(), zone(conn, zoneRef));
			ref = calenDesp != null && "1".equals(calenDesp.trim()) ? ref.withLaterOffsetAtOverlap() : ref.withEarlierOffsetAtOverlap();
			desp = ZonedDateTime.of(local, z).withLaterOffsetAtOverlap().toInstant().equals(ref.toInstant()) ? "1" : "0";
		}
		return local.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")) + " " + desp;
	}

	/**
	 * CENBDM_F_1(medida, fecha): el valor de la medici&oacute;n de la medida en esa fecha (la EMI-03 lo pide d&iacute;a a
	 * d&iacute;a), de la tabla donde la guardan los servicios de BDM: CENBDM_MEDICION_C si la medida lleva gesti&oacute;n de
	 * calendario (GESTION_CALENDARIO 'S'), si no CENBDM_MEDICION_S; nulo si no la hay.
	 */
	public static java.math.BigDecimal measureValue(Connection conn, Long measure, Timestamp date) throws SQLException {
		if (measure == null || date == null) {
			return null;
		}
		try (PreparedStatement ps = conn.prepareStatement("SELECT VALOR FROM " + readingsTable(conn, measure)
				+ " WHERE COD_MEDIDA = ? AND FECHA = ? ORDER BY CALEN_DESP")) {
			ps.setLong(1, measure.longValue());
			ps.setTimestamp(2, date);
			try (ResultSet rs = ps.executeQuery()) {
				return rs.next() ? number(rs.getBigDecimal(1)) : null;
			}
		}
	}

	/**
	 * CENBDM_F_5(medida, desde, hasta): el acumulado (la suma) de las mediciones de la medida desde la fecha inicial hasta
	 * la final, sin ella (una medici&oacute;n fechada al inicio de su periodo, como calcula BDM los periodos); nulo si no hay
	 * ninguna. La EMI-03 acumula as&iacute; del inicio de un periodo a un d&iacute;a, el presupuesto de combustibles mes a mes.
	 */
	public static java.math.BigDecimal measureAccum(Connection conn, Long measure, Timestamp from, Timestamp to) throws SQLException {
		if (measure == null || from == null || to == null) {
			return null;
		}
		try (PreparedStatement ps = conn.prepareStatement("SELECT SUM(VALOR) FROM " + readingsTable(conn, measure)
				+ " WHERE COD_MEDIDA = ? AND FECHA >= ? AND FECHA < ?")) {
			ps.setLong(1, measure.longValue());
			ps.setTimestamp(2, from);
			ps.setTimestamp(3, to);
			try (ResultSet rs = ps.executeQuery()) {
				return rs.next() ? number(rs.getBigDecimal(1)) : null;
			}
		}
	}

	/**
	 * CENBDM_F_NOT_NULL('medida;medida;...', desde, hasta): las medidas de la lista que tienen alguna medici&oacute;n con
	 * valor entre ambas fechas (incluidas), separadas por '#', como las lee CenbdiIgExitMeasurementsMeasuresService.
	 */
	public static String measuresNotNull(Connection conn, String measures, Timestamp from, Timestamp to) throws SQLException {
		if (measures == null || from == null || to == null) {
			return null;
		}
		StringBuilder out = new StringBuilder();
		for (String m : measures.split(";")) {
			if (m.trim().isEmpty()) {
				continue;
			}
			Long measure = Long.valueOf(m.trim());
			try (PreparedStatement ps = conn.prepareStatement("SELECT 1 FROM " + readingsTable(conn, measure)
					+ " WHERE COD_MEDIDA = ? AND FECHA BETWEEN ? AND ? AND VALOR IS NOT NULL FETCH FIRST 1 ROWS ONLY")) {
				ps.setLong(1, measure.longValue());
				ps.setTimestamp(2, from);
				ps.setTimestamp(3, to);
				try (ResultSet rs = ps.executeQuery()) {
					if (rs.next()) {
						out.append(out.length() == 0 ? "" : "#").append(measure);
					}
				}
			}
		}
		return out.toString();
	}

	private static String readingsTable(Connection conn, Long measure) throws SQLException {
		try (PreparedStatement ps = conn.prepareStatement("SELECT GESTION_CALENDARIO FROM CENBDM_MEDIDAS WHERE COD_MEDIDA = ?")) {
			ps.setLong(1, measure.longValue());
			try (ResultSet rs = ps.executeQuery()) {
				return rs.next() && "S".equalsIgnoreCase(rs.getString(1)) ? "CENBDM_MEDICION_C" : "CENBDM_MEDICION_S";
			}
		}
	}

	private static java.math.BigDecimal number(java.math.BigDecimal value) {
		if (value == null) {
			return null;
		}
		java.math.BigDecimal n = value.stripTrailingZeros();
		return n.scale() < 0 ? n.setScale(0) : n;
	}
}
