/*
 * Exercises the formula and measure services end to end: each test seeds rows with update, posts
 * XML bodies to the servlets through post, then checks the reply's errorcode attribute and the
 * resulting rows through query. An empty errorcode counts as success, and the extendederrormessage
 * attribute is passed as the assertion message so a failure prints the service's own text. Codes
 * and descriptions are built from System.nanoTime so reruns against the same database do not meet
 * rows left by earlier runs. The private measure helper creates measures through the measure
 * service for the tests that need members of a fresh measure type.
 */
package com.cydenex.ocen.bdi.comun;

import static com.cydenex.ocen.bdi.BdiJobRequests.post;
import static com.cydenex.ocen.bdi.BdiJobRequests.query;
import static com.cydenex.ocen.bdi.BdiJobRequests.text;
import static com.cydenex.ocen.bdi.BdiJobRequests.update;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.w3c.dom.Element;

import com.cydenex.ocen.bdi.adm.servlets.CenBdiAdminServlet;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiPendingCalculateMeasureMain;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiRecalculateMeasuresMain;
import com.cydenex.ocen.bdi.bdm.servlets.CenBdiBdmServlet;
import com.cydenex.ocen.bdi.comun.servlets.CenBdiServlet;

/**
 * BDI-20: cat&aacute;logo de f&oacute;rmulas: alta de un m&oacute;dulo de formulaci&oacute;n (CenBdiForUpdateModule) y
 * rechazo de otro con la misma descripci&oacute;n. BDI-15: c&aacute;lculo en l&iacute;nea de una medida de f&oacute;rmula cuya
 * medida disponible se desv&iacute;a un d&iacute;a con f&oacute;rmulas de fecha (CENBDM_F_8).
 */
public class CenBdiFormulaJobsTest {

	@Test
	public void moduleIsInsertedOnceByDescription() throws Exception {
		// The nanoTime suffix makes the description new on each run; a description left by an
		// earlier run would make even the first insert fail with the duplicate code checked below.
		String name = "Modulo " + System.nanoTime();
		// Cod_Modulo 0 is the code sent for a new module, as in every module insert in this file;
		// the very same body is reused for the second post.
		String body = "<ForModule><Cod_Modulo>0</Cod_Modulo><Des_Modulo>" + name + "</Des_Modulo>"
				+ "<Coment_Obligatorio>1</Coment_Obligatorio></ForModule>";
		Element root = post(new CenBdiServlet(), "CenBdiForUpdateModule", body);
		// The arguments are message, expected, actual: the expected errorcode is empty, and the
		// extended message is shown when it is not.
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		assertNotNull(query("SELECT COD_FOR_MOD FROM CENBDT_FOR_MOD WHERE DES_FOR_MOD = ?", name));

		Element again = post(new CenBdiServlet(), "CenBdiForUpdateModule", body);
		// A second module with the same description is refused with errorcode -100.
		assertEquals("-100", again.getAttribute("errorcode"));
		// The refusal writes no second row for that description.
		assertEquals("1", query("SELECT COUNT(*) FROM CENBDT_FOR_MOD WHERE DES_FOR_MOD = ?", name));
	}

	/**
	 * BDI-15: a daily measure D marked (CenBdiMarkMeasurement) leaves its formula measure M pending the next day (date formula
	 * FECHA_ACTUAL + 1); calculating M (CenBdiCalculateMeasurement) gives each day twice D's value of the day before (date
	 * formula FECHA_ACTUAL - 1); with no formula in its dates, a measure of the calculated origin (reference code 801) is refused.
	 */
	@Test
	public void formulaMeasureTakesTheValuesOfTheDayBefore() throws Exception {
		// d takes a block of ten codes above 991500000: the remainder of nanoTime % 1000 is
		// multiplied by 10, giving steps of 10 up to 9990. For a remainder of 437, d = 991504370,
		// m = 991504371 and the forward formula d + 2 = 991504372. The other tests use bases
		// 991510000 to 991540000, so their blocks stay apart from this one.
		long d = 991500000L + System.nanoTime() % 1000 * 10;
		long m = d + 1;
		// CODIGO under reference key 801, the calculated origin given to M below.
		String origin = query("SELECT CODIGO FROM CENBDT_REF_COD_PARAM WHERE COD_CLAVE = 801");
		// The formula codes reuse the measure numbers: d holds FECHA_ACTUAL - 1, d + 2 holds
		// FECHA_ACTUAL + 1, and m doubles CENBDM_F_1 of D at the date CENBDM_F_8 yields for d and
		// the current date, which the assertions below expect to be D's value of the day before.
		update("INSERT INTO CENBDT_FOR (COD_FOR, DES_IDI_SQL) VALUES (?, 'FECHA_ACTUAL - 1'), (?, 'FECHA_ACTUAL + 1'), (?, ?)", d, d + 2, m,
				"CENBDM_F_1(" + d + ", CENBDM_F_8(" + d + ", FECHA_ACTUAL)) * 2");
		// D gets no origin and M the calculated one; both use period 4, the daily period of the
		// test's description.
		update("INSERT INTO CENBDM_MEDIDAS (COD_MEDIDA, DES_MEDIDA, COD_PERIODO, COD_PART_AGR, GESTION_CALENDARIO, COD_ORIGEN, OPTIMIST_LOCK)"
				+ " VALUES (?, 'Disponible 15', 4, 1, 'N', NULL, 1), (?, 'Calculada 15', 4, 1, 'N', ?, 1)", d, m, Long.valueOf(origin));
		// Deviation d applies formula d (one day back) on the formula side and formula d + 2 (one
		// day forward) on the available measure side; the forward shift is what leaves M pending
		// on the day after each marked day of D.
		update("INSERT INTO CENBDM_MEDIDAS_DESVIACION (COD_DESVIACION, DES_DESVIACION, FOR_DESV_DESDE, DISP_DESV_DESDE, OPTIMIST_LOCK)"
				+ " VALUES (?, 'Dia anterior', ?, ?, 1)", d, d, d + 2);
		// Links D as an available measure of M from 2031-01-01 through deviation d, the link the
		// mark follows from D to M.
		update("INSERT INTO CENBDM_MEDIDAS_DISP (COD_MEDIDA_DISP, COD_MEDIDA_CALC, FECHA_DESDE, COD_DESVIACION, OPTIMIST_LOCK)"
				+ " VALUES (?, ?, TIMESTAMP '2031-01-01 00:00:00', ?, 1)", d, m, d);
		// M uses formula m from 2031-01-01, before the whole May window; the last step moves this
		// date to get the refusal.
		update("INSERT INTO CENBDM_MEDIDAS_FOR (COD_MEDIDA, COD_FOR, FECHA_DESDE, OPTIMIST_LOCK) VALUES (?, ?, TIMESTAMP '2031-01-01 00:00:00', 1)", m, m);
		// D's readings: 10 on May 1 and 20.5 on May 2, under partition value 20310501.
		update("INSERT INTO CENBDM_MEDICION_S (COD_PART_MES_AGR, COD_MEDIDA, FECHA, VALOR, FLAG, OPTIMIST_LOCK) VALUES"
				+ " (20310501, ?, TIMESTAMP '2031-05-01 00:00:00', 10, 1, 1), (20310501, ?, TIMESTAMP '2031-05-02 00:00:00', 20.5, 1, 1)", d, d);

		// Marks D from May 1 to May 3.
		Element mark = post(new CenBdiBdmServlet(), "CenBdiMarkMeasurement", "<Mark_Measurement><Cod_Measure>" + d
				+ "</Cod_Measure><Fecha_Desde>2031-05-01 00:00:00</Fecha_Desde><Fecha_Hasta>2031-05-03 00:00:00</Fecha_Hasta></Mark_Measurement>");
		assertEquals(mark.getAttribute("extendederrormessage"), "", mark.getAttribute("errorcode"));
		// The calculation window runs from May 2 to May 4, one day after the mark window, matching
		// the one-day forward shift.
		String calculate = "<Calculate_Measurement><Cod_Measure>" + m + "</Cod_Measure>"
				+ "<Fecha_Desde>2031-05-02 00:00:00</Fecha_Desde><Fecha_Hasta>2031-05-04 00:00:00</Fecha_Hasta></Calculate_Measurement>";
		Element root = post(new CenBdiBdmServlet(), "CenBdiCalculateMeasurement", calculate);
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		// May 2 reads D on May 1: 10 * 2 = 20; the delta 0 asks for an exact match.
		assertEquals(20, Double.parseDouble(query("SELECT VALOR FROM CENBDM_MEDICION_S WHERE COD_MEDIDA = ? AND FECHA = TIMESTAMP '2031-05-02 00:00:00'", m)), 0);
		// May 3 reads D on May 2: 20.5 * 2 = 41.
		assertEquals(41, Double.parseDouble(query("SELECT VALOR FROM CENBDM_MEDICION_S WHERE COD_MEDIDA = ? AND FECHA = TIMESTAMP '2031-05-03 00:00:00'", m)), 0);

		// Moving the formula's start to 2032 leaves M with no formula anywhere in the May window.
		update("UPDATE CENBDM_MEDIDAS_FOR SET FECHA_DESDE = TIMESTAMP '2032-01-01 00:00:00' WHERE COD_MEDIDA = ?", m);
		// D is marked again before the second calculation; this reply is not checked.
		post(new CenBdiBdmServlet(), "CenBdiMarkMeasurement", "<Mark_Measurement><Cod_Measure>" + d
				+ "</Cod_Measure><Fecha_Desde>2031-05-01 00:00:00</Fecha_Desde><Fecha_Hasta>2031-05-03 00:00:00</Fecha_Hasta></Mark_Measurement>");
		// With no formula in its dates, the calculated measure is refused with errorcode 100.
		assertEquals("100", post(new CenBdiBdmServlet(), "CenBdiCalculateMeasurement", calculate).getAttribute("errorcode"));
	}

	/**
	 * BDI-15: a user makes a measure type (CenBdiAdmUpdateSystemTables, table D08) and three measures of it through the measure
	 * service (CenBdiUpdateMeasurement): A and B of the manual origin, and A + B of the calculated one with its formula (made in a
	 * module through CenBdiUpdateFor) from a date, and its calculation schedule (CenBdiUpdateSchedule). The pending batch
	 * (CenBdiPendingCalculateMeasureMain) marks the window of A + B with the shipped pending value; the recalculation batch
	 * (CenBdiRecalculateMeasuresMain, only the measure type) then computes the sum on both days of the window. The schedule is then
	 * deleted (CenBdiDeleteSchedule); the formula's delete (CenBdiDeleteFor) is refused while a measure links it and done once
	 * CenBdmDeleteAllMedidasFor has removed the measure's links.
	 */
	@Test
	public void pendingBatchMarksAndRecalculationBatchComputesAFormulaMeasure() throws Exception {
		// Same block scheme from base 991510000; n is both the new measure type code and the
		// suffix of every description.
		long n = 991510000L + System.nanoTime() % 1000 * 10;
		// Inserts row n (action I) into system table D08, the type all three measures below take.
		Element type = post(new CenBdiAdminServlet(), "CenBdiAdmUpdateSystemTables", "<code><idtab>D08</idtab></code><regList><action>I</action>"
				+ "<register><column>COD</column><value>" + n + "</value></register><register><column>DES</column><value>Tipo " + n
				+ "</value></register></regList>");
		assertEquals(type.getAttribute("extendederrormessage"), "", type.getAttribute("errorcode"));
		// A and B use origin reference 2334, the manual origin, with no extra fields or
		// structures.
		String a = measure(n, "A " + n, 2334, "", "");
		String b = measure(n, "B " + n, 2334, "", "");
		// The formula's module; its code is looked up by this description when the formula body is
		// built. This reply is not checked.
		post(new CenBdiServlet(), "CenBdiForUpdateModule", "<ForModule><Cod_Modulo>0</Cod_Modulo><Des_Modulo>Modulo " + n
				+ "</Des_Modulo><Coment_Obligatorio>0</Coment_Obligatorio></ForModule>");
		// Sum of A and B on the same date, with no deviation.
		String sql = "CENBDM_F_1(" + a + ", FECHA_ACTUAL) + CENBDM_F_1(" + b + ", FECHA_ACTUAL)";
		// body opens with the closing CodFormula tag so the insert can prefix code 0 and the later
		// change can strip that tag and prefix the existing code with its OptimistLock. The detail
		// has a single row, ORDEN 1 and NIVEL 1, holding the whole SQL.
		String body = "</CodFormula><DesFormula>A + B</DesFormula><CodModulo>"
				+ query("SELECT COD_FOR_MOD FROM CENBDT_FOR_MOD WHERE DES_FOR_MOD = ?", "Modulo " + n) + "</CodModulo><DescripcionSql>" + sql
				+ "</DescripcionSql></Formula><FormulaDetalle><Row><ORDEN>1</ORDEN><NIVEL>1</NIVEL><LL_ID_SUB_ELEM_FOR>0</LL_ID_SUB_ELEM_FOR>"
				+ "<COD_SUB_ELEM>0</COD_SUB_ELEM><LL_ID_SUB_ELEM_PADRE_FOR/><COD_SUB_ELEM_PADRE/><NEW_COD_SUB_ELEM/><NEW_DES_SUB_ELEM/><DES_IDI_SQL>"
				+ sql + "</DES_IDI_SQL><DES_IDI_STR>A + B</DES_IDI_STR></Row></FormulaDetalle>";
		Element formula = post(new CenBdiServlet(), "CenBdiUpdateFor", "<Formula><CodFormula>0" + body);
		assertEquals(formula.getAttribute("extendederrormessage"), "", formula.getAttribute("errorcode"));
		// The reply's value element carries the new formula's code.
		String f = text(formula, "value");
		// The calculated measure (reference 801) names f as its current formula and adds a Formula
		// structure from 2031-01-01, which the next assertion expects as a CENBDM_MEDIDAS_FOR row.
		String m = measure(n, "A + B " + n, 801, "<Cod_for_act>" + f + "</Cod_for_act>", "<Formula><Code>" + f
				+ "</Code><Fecha_desde>2031-01-01 00:00:00</Fecha_desde></Formula>");
		assertEquals(f, query("SELECT COD_FOR FROM CENBDM_MEDIDAS_FOR WHERE COD_MEDIDA = ?", m));
		// a change of the formula walks the formulas that hold it (CONNECT BY) and keeps its measure's link
		Element changed = post(new CenBdiServlet(), "CenBdiUpdateFor", "<Formula><CodFormula>" + f + "</CodFormula><OptimistLock>"
				+ query("SELECT OPTIMIST_LOCK FROM CENBDT_FOR WHERE COD_FOR = ?", f) + "</OptimistLock>" + body.substring("</CodFormula>".length()));
		assertEquals(changed.getAttribute("extendederrormessage"), "", changed.getAttribute("errorcode"));
		// The link from m to f must survive the change.
		assertEquals(f, query("SELECT COD_FOR FROM CENBDM_MEDIDAS_FOR WHERE COD_MEDIDA = ?", m));
		// A has 1.5 and 2 and B has 10 and 20 on June 1 and June 2, the days the sum is checked
		// on.
		update("INSERT INTO CENBDM_MEDICION_S (COD_PART_MES_AGR, COD_MEDIDA, FECHA, VALOR, FLAG, OPTIMIST_LOCK) VALUES"
				+ " (20310601, ?, TIMESTAMP '2031-06-01 00:00:00', 1.5, 1, 1), (20310601, ?, TIMESTAMP '2031-06-02 00:00:00', 2, 1, 1),"
				+ " (20310601, ?, TIMESTAMP '2031-06-01 00:00:00', 10, 1, 1), (20310601, ?, TIMESTAMP '2031-06-02 00:00:00', 20, 1, 1)", a, a, b, b);
		// Active schedule for m over 2 periods of periodicity 4; Optimist_Lock 0 goes with a new
		// row.
		Element schedule = post(new CenBdiBdmServlet(), "CenBdiUpdateSchedule", "<Schedule><Cod_Medida>" + m + "</Cod_Medida><F_Activo>S</F_Activo>"
				+ "<Num_Periodos>2</Num_Periodos><Perioricidad>4</Perioricidad><Optimist_Lock>0</Optimist_Lock></Schedule>");
		assertEquals(schedule.getAttribute("extendederrormessage"), "", schedule.getAttribute("errorcode"));

		// Runs the pending batch in-process for June 2 and period 4.
		CenBdiPendingCalculateMeasureMain.main(new String[] { "2031-06-02:00:00:00", "4" });
		// One pending attribute (a VALOR ending in PTE) must span June 1 up to June 3, two days as
		// in Num_Periodos 2.
		assertEquals("1", query("SELECT COUNT(*) FROM CENBDM_MEDICIONES_ATTR_MED WHERE COD_MEDIDA = ? AND VALOR LIKE '%PTE'"
				+ " AND FECHA_DESDE = TIMESTAMP '2031-06-01 00:00:00' AND FECHA_HASTA = TIMESTAMP '2031-06-03 00:00:00'", m));
		// Only the third argument, the measure type n, is filled in.
		CenBdiRecalculateMeasuresMain.main(new String[] { "", "", String.valueOf(n) });
		// June 1: 1.5 + 10 = 11.5.
		assertEquals(11.5, Double.parseDouble(query("SELECT VALOR FROM CENBDM_MEDICION_S WHERE COD_MEDIDA = ? AND FECHA = TIMESTAMP '2031-06-01 00:00:00'", m)), 0);
		// June 2: 2 + 20 = 22, so both days of the pending window were computed.
		assertEquals(22, Double.parseDouble(query("SELECT VALOR FROM CENBDM_MEDICION_S WHERE COD_MEDIDA = ? AND FECHA = TIMESTAMP '2031-06-02 00:00:00'", m)), 0);

		// The schedule is deleted by the ID_BATCH and OPTIMIST_LOCK read from its own row.
		Element unscheduled = post(new CenBdiBdmServlet(), "CenBdiDeleteSchedule", "<Schedule_Delete><Id_Batch>"
				+ query("SELECT ID_BATCH FROM CENBDM_MEDIDAS_CALC_BATCH WHERE COD_MEDIDA = ?", m) + "</Id_Batch><Optimist_Lock>"
				+ query("SELECT OPTIMIST_LOCK FROM CENBDM_MEDIDAS_CALC_BATCH WHERE COD_MEDIDA = ?", m) + "</Optimist_Lock></Schedule_Delete>");
		assertEquals(unscheduled.getAttribute("extendederrormessage"), "", unscheduled.getAttribute("errorcode"));
		assertEquals("0", query("SELECT COUNT(*) FROM CENBDM_MEDIDAS_CALC_BATCH WHERE COD_MEDIDA = ?", m));
		String forDelete = "<For_Delete><For_Code>" + f + "</For_Code></For_Delete>";
		// While m still links f, deleting the formula is refused with errorcode 100.
		assertEquals("100", post(new CenBdiServlet(), "CenBdiDeleteFor", forDelete).getAttribute("errorcode"));
		// Removes every formula link of m, sending m's current OPTIMIST_LOCK.
		Element unlinked = post(new CenBdiBdmServlet(), "CenBdmDeleteAllMedidasFor", "<Medida><cod_medida>" + m + "</cod_medida><optimist_lock>"
				+ query("SELECT OPTIMIST_LOCK FROM CENBDM_MEDIDAS WHERE COD_MEDIDA = ?", m) + "</optimist_lock></Medida>");
		assertEquals(unlinked.getAttribute("extendederrormessage"), "", unlinked.getAttribute("errorcode"));
		assertEquals("0", query("SELECT COUNT(*) FROM CENBDM_MEDIDAS_FOR WHERE COD_MEDIDA = ?", m));
		// With no link left, the same delete body succeeds and removes the formula row.
		Element deleted = post(new CenBdiServlet(), "CenBdiDeleteFor", forDelete);
		assertEquals(deleted.getAttribute("extendederrormessage"), "", deleted.getAttribute("errorcode"));
		assertEquals("0", query("SELECT COUNT(*) FROM CENBDT_FOR WHERE COD_FOR = ?", f));
	}

	/**
	 * BDI-11: a formula CENBDM_F_1(B, current date) * 2 built (CenBdiUpdateFor) from the shipped grammar of CENBDM_F_1 in module
	 * Medidas and assigned to the calculated measure A (CenBdiAssignForToMeasurement, from March on) writes A's trigger on B, not
	 * on C; B's marked readings (CenBdiMarkMeasurement) leave A pending, and its calculation gives twice B's values.
	 */
	@Test
	public void assignedMeasureFunctionMakesItsMeasureATrigger() throws Exception {
		// Base 991530000, same block scheme.
		long n = 991530000L + System.nanoTime() % 1000 * 10;
		// Creates type n; the reply is not checked here.
		post(new CenBdiAdminServlet(), "CenBdiAdmUpdateSystemTables", "<code><idtab>D08</idtab></code><regList><action>I</action>"
				+ "<register><column>COD</column><value>" + n + "</value></register><register><column>DES</column><value>Tipo " + n
				+ "</value></register></regList>");
		// B feeds the formula; C is a second manual measure of the same type that must get no
		// trigger.
		String b = measure(n, "B " + n, 2334, "", "");
		String c = measure(n, "C " + n, 2334, "", "");
		// Element code of the function CENBDM_F_1, whose sub-elements at ORDEN 1 to 5 give the
		// grammar the detail rows follow.
		String el = query("SELECT COD_ELEM_FUNCION FROM CENBDM_MEDIDAS_FUNC_MED WHERE NOMBRE_FUNCION = 'CENBDM_F_1'");
		// SQL text of the five grammar rows in ORDEN order: function name, measure, comma, date,
		// closing parenthesis.
		String[] sql = { "CENBDM_F_1(", b, ",", "FECHA_ACTUAL", ")" };
		StringBuilder rows = new StringBuilder();
		// Builds six detail rows: rows 1 to 5 follow the grammar's sub-elements, row 6 is the *2
		// tail with COD_SUB_ELEM 0. NIVEL is 2 only for rows 2 and 4, the two arguments;
		// LL_ID_SUB_ELEM_FOR is i / 6 + 1, so 1 for rows 1 to 5 and 2 for row 6. NEW_COD_SUB_ELEM
		// holds B's code on row 2 and 0 on row 4, empty elsewhere.
		for (int i = 1; i <= 6; i++) {
			rows.append("<Row><ORDEN>" + i + "</ORDEN><NIVEL>" + (i % 2 == 0 && i < 6 ? 2 : 1) + "</NIVEL><LL_ID_SUB_ELEM_FOR>" + (i / 6 + 1)
					+ "</LL_ID_SUB_ELEM_FOR><COD_SUB_ELEM>" + (i < 6 ? query("SELECT COD_SUB_ELEM FROM CENBDT_FOR_SUB_ELEM WHERE COD_ELEM = ? AND ORDEN = ?", el, i) : 0)
					+ "</COD_SUB_ELEM><LL_ID_SUB_ELEM_PADRE_FOR/><COD_SUB_ELEM_PADRE/><NEW_COD_SUB_ELEM>" + (i == 2 ? b : i == 4 ? "0" : "")
					+ "</NEW_COD_SUB_ELEM><NEW_DES_SUB_ELEM/><DES_IDI_SQL>" + (i < 6 ? sql[i - 1] : "*2") + "</DES_IDI_SQL><DES_IDI_STR>x</DES_IDI_STR></Row>");
		}
		// Formula in the shipped module Medidas, with SQL CENBDM_F_1(B,FECHA_ACTUAL)*2 and display
		// text F1(B)*2.
		Element formula = post(new CenBdiServlet(), "CenBdiUpdateFor", "<Formula><CodFormula>0</CodFormula><DesFormula>2 B</DesFormula><CodModulo>"
				+ query("SELECT COD_FOR_MOD FROM CENBDT_FOR_MOD WHERE DES_FOR_MOD = 'Medidas'") + "</CodModulo><DescripcionSql>CENBDM_F_1(" + b
				+ ",FECHA_ACTUAL)*2</DescripcionSql><DescripcionStr>F1(B)*2</DescripcionStr></Formula><FormulaDetalle>" + rows + "</FormulaDetalle>");
		assertEquals(formula.getAttribute("extendederrormessage"), "", formula.getAttribute("errorcode"));
		String f = text(formula, "value");
		// Five arguments, f, 1, 1, 1 and f, each wrapped in its own ArgumentList element.
		StringBuilder args = new StringBuilder();
		for (String arg : new String[] { f, "1", "1", "1", f })
			args.append("<ArgumentList><argument value=\"" + arg + "\"/></ArgumentList>");
		// Reads the formula back through the generic execute method.
		Element read = post(new CenBdiServlet(), "execute", "<method>CENBDI_COMUN_FORMULACION</method>" + args);
		// The first child of the first CENBDI_COMUN_FOR element must carry the stored display
		// text.
		assertEquals("F1(B)*2", ((Element) read.getElementsByTagName("CENBDI_COMUN_FOR").item(0).getFirstChild()).getAttribute("DES_IDI_STR"));
		// A is a calculated measure with formula f from 2031-01-01.
		String a = measure(n, "A " + n, 801, "<Cod_for_act>" + f + "</Cod_for_act>", "<Formula><Code>" + f
				+ "</Code><Fecha_desde>2031-01-01 00:00:00</Fecha_desde></Formula>");
		// Assigns f to A from 2031-03-01 to 2032-01-01, the step the trigger checks below follow.
		Element assign = post(new CenBdiBdmServlet(), "CenBdiAssignForToMeasurement", "<Assign_For_Measurement><Cod_Measurement>" + a
				+ "</Cod_Measurement><Cod_Formula>" + f + "</Cod_Formula><Fecha_Desde>2031-03-01 00:00:00</Fecha_Desde><Fecha_Hasta>2032-01-01 00:00:00"
				+ "</Fecha_Hasta></Assign_For_Measurement>");
		assertEquals(assign.getAttribute("extendederrormessage"), "", assign.getAttribute("errorcode"));
		// The trigger from March names B as A's available measure.
		assertEquals(b, query("SELECT COD_MEDIDA_DISP FROM CENBDM_MEDIDAS_DISP WHERE COD_MEDIDA_CALC = ? AND FECHA_DESDE = TIMESTAMP '2031-03-01 00:00:00'", a));
		// C, which the formula does not use, gets no trigger row at all.
		assertEquals("0", query("SELECT COUNT(*) FROM CENBDM_MEDIDAS_DISP WHERE COD_MEDIDA_DISP = ?", c));
		// B's readings: 10 on May 1 and 20.5 on May 2.
		update("INSERT INTO CENBDM_MEDICION_S (COD_PART_MES_AGR, COD_MEDIDA, FECHA, VALOR, FLAG, OPTIMIST_LOCK) VALUES"
				+ " (20310501, ?, TIMESTAMP '2031-05-01 00:00:00', 10, 1, 1), (20310501, ?, TIMESTAMP '2031-05-02 00:00:00', 20.5, 1, 1)", b, b);

		Element mark = post(new CenBdiBdmServlet(), "CenBdiMarkMeasurement", "<Mark_Measurement><Cod_Measure>" + b
				+ "</Cod_Measure><Fecha_Desde>2031-05-01 00:00:00</Fecha_Desde><Fecha_Hasta>2031-05-03 00:00:00</Fecha_Hasta></Mark_Measurement>");
		assertEquals(mark.getAttribute("extendederrormessage"), "", mark.getAttribute("errorcode"));
		// Marking B leaves exactly one pending attribute on A.
		assertEquals("1", query("SELECT COUNT(*) FROM CENBDM_MEDICIONES_ATTR_MED WHERE COD_MEDIDA = ? AND VALOR LIKE '%PTE'", a));
		// Calculates A over the same window as the mark.
		Element root = post(new CenBdiBdmServlet(), "CenBdiCalculateMeasurement", "<Calculate_Measurement><Cod_Measure>" + a + "</Cod_Measure>"
				+ "<Fecha_Desde>2031-05-01 00:00:00</Fecha_Desde><Fecha_Hasta>2031-05-03 00:00:00</Fecha_Hasta></Calculate_Measurement>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		// With no deviation, May 2 reads B on the same day: 20.5 * 2 = 41.
		assertEquals(41, Double.parseDouble(query("SELECT VALOR FROM CENBDM_MEDICION_S WHERE COD_MEDIDA = ? AND FECHA = TIMESTAMP '2031-05-02 00:00:00'", a)), 0);
	}

	/**
	 * BDI-11: a user duplicates a measure (CenBdiDuplicateMeasures) under a new description; the copy keeps its type.
	 */
	@Test
	public void measureIsDuplicatedUnderANewDescription() throws Exception {
		// Base 991520000, same block scheme.
		long n = 991520000L + System.nanoTime() % 1000 * 10;
		post(new CenBdiAdminServlet(), "CenBdiAdmUpdateSystemTables", "<code><idtab>D08</idtab></code><regList><action>I</action>"
				+ "<register><column>COD</column><value>" + n + "</value></register><register><column>DES</column><value>Tipo " + n
				+ "</value></register></regList>");
		String a = measure(n, "Origen " + n, 2334, "", "");
		// Duplicates the manual measure a under description Copia n with periodicity 4.
		Element copy = post(new CenBdiBdmServlet(), "CenBdiDuplicateMeasures", "<Measures><Row><Md_Code>" + a + "</Md_Code><Md_Desc>Copia " + n
				+ "</Md_Desc><Md_Periodicity>4</Md_Periodicity></Row></Measures>");
		assertEquals(copy.getAttribute("extendederrormessage"), "", copy.getAttribute("errorcode"));
		// The copy is found by its description and a code different from a; its type must still be
		// n.
		assertEquals(String.valueOf(n), query("SELECT COD_TIPO_MEDIDA FROM CENBDM_MEDIDAS WHERE DES_MEDIDA = ? AND COD_MEDIDA <> ?", "Copia " + n, a));
	}

	/**
	 * A daily measure of type t on the root element, of the origin that reference code originRef names, made by the measure service
	 * with the fields and structures given.
	 */
	private static String measure(long t, String name, int originRef, String fields, String structures) throws Exception {
		// originRef is a COD_CLAVE of CENBDT_REF_COD_PARAM; its CODIGO is sent as the origin.
		String origin = query("SELECT CODIGO FROM CENBDT_REF_COD_PARAM WHERE COD_CLAVE = ?", originRef);
		// Code 0 asks for a new measure on the company element with functional code OCEN; location
		// type and parameter come from reference keys 6 and 10460. fields is inserted inside
		// Update_Measure_Det and structures after its closing tag.
		Element root = post(new CenBdiBdmServlet(), "CenBdiUpdateMeasurement", "<Update_Measure_Det><Code>0</Code><Des_medida>" + name
				+ "</Des_medida><Cod_Id_Ubicacion>0</Cod_Id_Ubicacion><Cod_Ubicacion>"
				+ query("SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_ELEMENTOS WHERE COD_FUNCIONAL = 'OCEN' AND ES_EMPRESA = 1")
				+ "</Cod_Ubicacion><Cod_Tipo_Ubicacion>" + query("SELECT CODIGO FROM CENBDT_REF_COD_PARAM WHERE COD_CLAVE = 6")
				+ "</Cod_Tipo_Ubicacion><Cod_param>" + query("SELECT CODIGO FROM CENBDT_REF_COD_PARAM WHERE COD_CLAVE = 10460")
				+ "</Cod_param><Cod_tipo_medida>" + t + "</Cod_tipo_medida><Cod_origen>" + origin + "</Cod_origen><Cod_periodo>4</Cod_periodo>"
				+ "<F_modificable>S</F_modificable><F_protegida>N</F_protegida><Cod_tipo_valor>1</Cod_tipo_valor><Tiene_mediciones>N</Tiene_mediciones>"
				+ "<Gestion_calendario>N</Gestion_calendario><Optimist_Lock>0</Optimist_Lock><F_Index_Ant>N</F_Index_Ant><F_Index_Post>N</F_Index_Post>"
				+ fields + "</Update_Measure_Det>" + structures);
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		// The new measure's code is read from the reply's Cod_Medida element.
		return text(root, "Cod_Medida");
	}

	/** BDI-20: the profiles without access listed with a new module are stored under the module's new code. */
	@Test
	public void newModuleKeepsItsProfilesWithoutAccess() throws Exception {
		String name = "Modulo " + System.nanoTime();
		// Profile 7 is listed as without access.
		Element root = post(new CenBdiServlet(), "CenBdiForUpdateModule", "<ForModule><Cod_Modulo>0</Cod_Modulo><Des_Modulo>" + name
				+ "</Des_Modulo><Profiles_Not_Access_List><Perfil><Id_Perfil>7</Id_Perfil></Perfil></Profiles_Not_Access_List></ForModule>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		String code = query("SELECT COD_FOR_MOD FROM CENBDT_FOR_MOD WHERE DES_FOR_MOD = ?", name);
		// The profile row must sit under the code the new module got.
		assertEquals("7", query("SELECT ID_PERFIL FROM CENBDT_FOR_MOD_PERFILES WHERE COD_FOR_MOD = ?", Long.valueOf(code)));
	}

	/**
	 * BDI-20: with the module switch off, the formula list (CENBDI_COMUN_LISTA_FORMULAS) shows each formula once, whatever module list
	 * the client sends (none here).
	 */
	@Test
	public void formulaListWithoutModuleFilterShowsEachFormulaOnce() throws Exception {
		// Base 991540000 gives the formula code.
		long f = 991540000L + System.nanoTime() % 1000 * 10;
		// The formula is inserted directly with FINALIZADA, VALIDADA and COMPROBADA set to S; no
		// module or profile rows are written for it.
		update("INSERT INTO CENBDT_FOR (COD_FOR, DES_FOR, FINALIZADA, VALIDADA, COMPROBADA) VALUES (?, ?, 'S', 'S', 'S')", f, "Lista " + f);
		StringBuilder args = new StringBuilder();
		// Eight positional arguments, all inside a single ArgumentList, unlike the formula read
		// above.
		for (String arg : new String[] { "", "0", "S", "0", "S", "0", "S", "0" })
			args.append("<argument value=\"" + arg + "\"/>");
		Element root = post(new CenBdiServlet(), "execute", "<method>CENBDI_COMUN_LISTA_FORMULAS</method><ArgumentList>" + args + "</ArgumentList>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		// Counts the rows whose COD_FORMULA is f; two or more would mean the formula was repeated,
		// none that it was left out.
		int n = 0;
		for (int i = 0; i < root.getElementsByTagName("row").getLength(); i++)
			if (String.valueOf(f).equals(((Element) root.getElementsByTagName("row").item(i)).getAttribute("COD_FORMULA")))
				n++;
		assertEquals(1, n);
	}
}
