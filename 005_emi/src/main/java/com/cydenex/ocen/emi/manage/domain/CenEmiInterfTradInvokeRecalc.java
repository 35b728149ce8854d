/*
 * Static helpers for loading trading deals: they fill audit and data fields on persistence objects
 * by calling setters found by name, turn column names into getter or setter names, and track which
 * columns changed per deal id. deleteOldDeals removes stored deals that are not in a received
 * list, together with their daily and per rows. recalMeasures reads a map of deal id to changed
 * columns, finds formulas whose SQL mentions those columns and marks the linked measures pending
 * before recalculating them. No state is shared between calls; each database step uses the
 * connection carried by the CenRqHeaderData request header.
 */
package com.cydenex.ocen.emi.manage.domain;

import com.cydenex.ocen.bdi.bdm.helper.CenBdiAssignForToMeasurementData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiAssignForToMeasurementHelper;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiBeDoneCalculationData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMarkAllMeasuresData;
import com.cydenex.ocen.bdi.persistence.CenbdmMedidasFor;
import com.cydenex.ocen.bdi.persistence.CenbdtFor;
import com.cydenex.ocen.bdi.persistence.CenbdtTabla;
import com.cydenex.ocen.emi.common.domain.CenEmiDateHelper;
import com.cydenex.ocen.emi.common.domain.CenEmiShared;
import com.cydenex.ocen.emi.common.domain.CenEmiTreatExceptions;
import com.cydenex.ocen.emi.manage.persistence.CenemiTradingDailyDeal;
import com.cydenex.ocen.emi.manage.persistence.CenemiTradingDeal;
import com.cydenex.ocen.emi.manage.persistence.CenemiTradingPerDeal;
import com.cydenex.ocen.emi.manage.persistence.CenemiTradingProperties;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.DynamicInvoke;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

public class CenEmiInterfTradInvokeRecalc {

	/**
	 * Fully qualified name used for the name lookups in recalMeasures and updateCommBook; it must
	 * resolve with Class.forName, or every such call fails with ClassNotFoundException.
	 */
	private static final String CLASS_TRADING_DEAL = "com.cydenex.ocen.emi.manage.persistence.CenemiTradingDeal";
	private static final String GET = "get";
    private static final String EMPTY_STRING = "";
    /**
     * Class name string written by fieldsSetEver as the update program of each object it stamps.
     */
    private static final String UPDATEPROGRAM = "com.cydenex.ocen.emi.manage.domain.CenEmiInterfaceTradingHelper";
	private static final String COMM_BOOK_COL_NAME = "ID_COMMERCIAL_BOOK";
	/**
	 * convertDataTrading maps this to "setIdCommercialBookEmi": lowercased to
	 * "id_commercial_book_emi", underscores dropped with the next letter raised, first letter
	 * raised, prefix added.
	 */
	private static final String COMM_BOOK_EMI_COL_NAME = "ID_COMMERCIAL_BOOK_EMI";
	private static final String SET = "set";


    /**
     * @param className : Nombre de la clase (Completo)
     * @param classObject : Objeto
     * @param userName : Usuario de actualizacion
     * @param errorBundle : Recurso de errores
     */
    public static void fieldsSetEver(String className, Object classObject, String userName, ResourceBundle errorBundle)
            throws CenBusinessRuleException {
        // Stamps three audit fields in a fixed order: program, then date, then user. The one-slot
        // arrays are reused, so each call's type and argument must be placed in slot 0 before its
        // make call.
        try {
            Object paramObject[] = new Object[1];
            Class classParameter[] = new Class[1];
            paramObject[0] = UPDATEPROGRAM;
            classParameter[0] = CenEmiInterfaceTradingHelper2.returnClassParameter("setUpdateProgram", className, errorBundle);
            DynamicInvoke.make(className, "setUpdateProgram", classParameter, paramObject, classObject);
            // Current time as java.sql.Date, so the setter's parameter type must accept a
            // java.sql.Date.
            paramObject[0] = new java.sql.Date(new java.util.Date().getTime());
            classParameter[0] = CenEmiInterfaceTradingHelper2.returnClassParameter("setUpdateDate", className, errorBundle);
            DynamicInvoke.make(className, "setUpdateDate", classParameter, paramObject, classObject);

            classParameter[0] = CenEmiInterfaceTradingHelper2.returnClassParameter("setUpdateUser", className, errorBundle);
            paramObject[0] = userName;
            DynamicInvoke.make(className, "setUpdateUser", classParameter, paramObject, classObject);

        } catch (IllegalAccessException e) {
            e.printStackTrace();
            // Every failure, checked or not, ends here or in the catches below and is rethrown as
            // a business rule exception built from errorBundle, with the stack trace printed
            // first.
            throw CenEmiTreatExceptions.getBusinessRuleException(e, errorBundle);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            throw CenEmiTreatExceptions.getBusinessRuleException(e, errorBundle);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            throw CenEmiTreatExceptions.getBusinessRuleException(e, errorBundle);
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            throw CenEmiTreatExceptions.getBusinessRuleException(e, errorBundle);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            throw CenEmiTreatExceptions.getBusinessRuleException(e, errorBundle);
        } catch (Exception e) {
            e.printStackTrace();
            throw CenEmiTreatExceptions.getBusinessRuleException(e, errorBundle);
        }
	}


    /**
     * @param className : Nombre de la clase (Completo)
     * @param classObject : Objeto
     * @param methodName : Nombre del metodo
     * @param value : Valor asignado al campo
     * @param errorBundle : Recurso de errores
     */
    public static void tryInvoke(String className, Object classObject, String methodName, String value,
            ResourceBundle errorBundle) throws CenBusinessRuleException {

        // Logged before any check, so a null value shows as "null" here and then fails on the
        // equals below as a NullPointerException, which the final catch turns into a business rule
        // exception.
        Log.getInstance().trace("CenEmiInterfaceTradingHelper2.tryInvoke: " + methodName + "(" + value + ")");

        try {

            if (value.equals(EMPTY_STRING)) {
                // An empty value calls the method with no parameter types and no arguments, so the
                // named method must take none.
                DynamicInvoke.make(className, methodName, null, null, classObject);
            } else {
                Class[] classParameter = new Class[1];
                // The parameter type is looked up once and reused for every attempt below, so an
                // attempt can only go through when its argument fits that one declared type. The
                // attempts cascade: each runs only when the one before threw. For "12.5" sent to a
                // double setter, new Long fails to parse, the String call fails on type, and the
                // Double call succeeds.
                classParameter[0] = CenEmiInterfaceTradingHelper2.returnClassParameter(methodName, className, errorBundle);
                //Se intenta la conversion numerica
                try {
                    // First attempt: new Long throws NumberFormatException for any non-integer
                    // text such as "12.5" or "abc", which moves control straight to the String
                    // attempt.
                    Object[] paramObject = { new Long(value) };
                    DynamicInvoke.make(className, methodName, classParameter, paramObject, classObject);
                }
                // Se intenta la conversion a String
                catch (Exception e) {
                    try {
                        Object[] paramObject = { value };
                        DynamicInvoke.make(className, methodName, classParameter, paramObject, classObject);
                    }
                    // Se intenta la conversion a double
                    catch (Exception e1) {
                        try {
                            Object[] paramObject = { new Double(value) };
                            DynamicInvoke.make(className, methodName, classParameter, paramObject, classObject);
                        }
                        // Se intenta la conversion a fecha y luego a timestamp
                        catch (Exception e2) {
                            try {
                                // Date attempts parse the value as yyyyMMdd, then pass it as
                                // java.sql.Date and, if that throws, as Timestamp.
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
                                Date dateDate = new Date(sdf.parse(value).getTime());
                                Object[] paramObject = { dateDate };
                                DynamicInvoke.make(className, methodName, classParameter, paramObject, classObject);
                            }
                            catch (Exception e3) {
                                // Last fallback, with no catch of its own: a parse error or a
                                // failed call here reaches the outer catches and becomes a
                                // business rule exception.
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
                                Timestamp dateDateTs = new Timestamp(sdf.parse(value).getTime());
                                Object[] paramObject = { dateDateTs };
                                DynamicInvoke.make(className, methodName, classParameter, paramObject, classObject);
                            }
                        }
                    }
                }
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            throw CenEmiTreatExceptions.getBusinessRuleException(e, errorBundle);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            throw CenEmiTreatExceptions.getBusinessRuleException(e, errorBundle);
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            throw CenEmiTreatExceptions.getBusinessRuleException(e, errorBundle);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            throw CenEmiTreatExceptions.getBusinessRuleException(e, errorBundle);
        } catch (Exception e) {
            e.printStackTrace();
            throw CenEmiTreatExceptions.getBusinessRuleException(e, errorBundle);
        }
	}


    /**
     * @param methodName : Nombre del metodo
     * @param className : Nombre de la clase (Completo)
     * @return Clase del primer parametro del metodo
     */
	public static Class returnClassParameter(String methodName, String className, ResourceBundle errorBundle)
            throws CenBusinessRuleException {

	    Class classCall[];
	    Class classMethod[] = null;
	    Class classParameter[];
	    Class classParameterReturn = null;
		try {

			classCall = new Class[1];
			// Loads the class by full name; an unknown name raises ClassNotFoundException, mapped
			// below to a business rule exception.
			classCall[0] = Class.forName(className);
			classParameter = new Class[1];


            Method methods[] = new Method[1];
            // getMethods lists public methods, inherited ones included; the loop keeps the
            // parameter types of the first method with a matching name, so when a name is
            // overloaded the choice depends on the order getMethods returns.
            methods = classCall[0].getMethods();

            for (int i = 0; i < methods.length; i++) {

                if (methods[i].getName().equals(methodName)) {
                    classMethod = methods[i].getParameterTypes();
                    break;
                }
            }

            // getDeclaredMethod only finds methods declared on the class itself, so a name that
            // only an inherited method carries throws NoSuchMethodException here. When no name
            // matched, classMethod is still null and Java then looks for a no-argument method of
            // that name.
            Method method = classCall[0].getDeclaredMethod(methodName, classMethod);

            classParameter = method.getParameterTypes();

            // A method without parameters yields null, which callers pass on as the parameter
            // type.
            if (classParameter.length > 0) {
                classParameterReturn = classParameter[0];
                }
			return classParameterReturn;
		} catch (NoSuchMethodException nsme) {
            nsme.printStackTrace();
			throw CenEmiTreatExceptions.getBusinessRuleException(nsme, errorBundle);
        } catch (ClassNotFoundException cnfe) {
            cnfe.printStackTrace();
            throw CenEmiTreatExceptions.getBusinessRuleException(cnfe, errorBundle);
		} catch (Exception e) {
			e.printStackTrace();
			throw CenEmiTreatExceptions.getBusinessRuleException(e, errorBundle);
		}
	}


    /**
     * @param strColumn : nombre de la columna.
     * @param strSetGet : prefijo 'get'/'set' del metodo.
     *
     * @return nombre de la columna en formato tipo getter/setter.
     */
    public static String convertDataTrading(String strColumn, String strSetGet, CenRqHeaderData rqHeader)
            throws CenBusinessRuleException {

        String strReturn = "";
        try {
            int i = 0;
            int lenght = strColumn.length();
            char[] chrColumn = new char[lenght];
            char[] chrColumnConvert = new char[lenght];
            boolean flag = false;
            // Works on the lowercased name: each underscore is dropped and sets a flag that raises
            // the next kept character, while i counts the kept characters. Example:
            // "APPL_DATE_FROM" becomes "applDateFrom" with i = 12. Back-to-back underscores keep
            // the flag set, so "A__B" gives "aB".
            chrColumn = strColumn.toLowerCase().toCharArray();

            for (int j = 0; j < strColumn.length(); j++) {
                if (chrColumn[j] == '_') {
                    flag = true;
                } else {
                    if (flag) {
                        chrColumnConvert[i] = Character.toUpperCase(chrColumn[j]);
                    } else {
                        chrColumnConvert[i] = chrColumn[j];
                    }
                    flag = false;
                    i++;
                }
            }

            // Raising the first kept character joins the name onto the prefix in accessor form, so
            // "APPL_DATE_FROM" with "get" gives "getApplDateFrom". An empty column name leaves
            // nothing at index 0 and throws, which the catch turns into a business rule exception.
            chrColumnConvert[0] = Character.toUpperCase(chrColumnConvert[0]);

            // Only the first i slots are copied: the buffer is sized to the full input, and its
            // tail past the dropped underscores is unused.
            for (int k = 0; k < i; k++) {
                strReturn = strReturn.concat(new String(Character.toString(chrColumnConvert[k])));
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw CenEmiTreatExceptions.getBusinessRuleException(e, rqHeader.getErrBundle());
        }
        return strSetGet + strReturn;
    }


	/**
	 * Appends columnName to the list stored under idDeal, creating that list on first use.
	 * Duplicates are kept, so a column added twice is searched twice by recalMeasures. A value
	 * stored under the key that is not an ArrayList fails the cast and becomes a business rule
	 * exception.
	 */
	public static void addDealRecalculatedToList(String idDeal, String columnName,
			Map listDealsColumnsRecalculated, ResourceBundle errorBundle) throws CenBusinessRuleException {

		try{
			if(listDealsColumnsRecalculated.containsKey(idDeal)){
				List listColumnsRecalculated = (ArrayList) listDealsColumnsRecalculated.get(idDeal);
				listColumnsRecalculated.add(columnName);
				listDealsColumnsRecalculated.put(idDeal,listColumnsRecalculated);
			}
			else{
				List listColumnsRecalculated = new ArrayList();
				listColumnsRecalculated.add(columnName);
				listDealsColumnsRecalculated.put(idDeal,listColumnsRecalculated);
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw CenEmiTreatExceptions.getBusinessRuleException(e, errorBundle);
		}
	}


    public static boolean deleteOldDeals(List listDealsReceived, CenRqHeaderData rqHeader)
            throws CenBusinessRuleException {

        boolean lbReturn = false;

        try {
            // Recupera los Deals
            String whereDealDeleted = "";
            // Builds an exclusion clause from the received ids. For [5, 7, 9] it gives "id_deal
            // not in (5, 7, 9)". The last two branches append the same text. Each id's toString
            // goes straight into the SQL text.
            for (int i = 0; i < listDealsReceived.size(); i++) {
                if (i == 0) {
                    whereDealDeleted = whereDealDeleted.concat("id_deal not in (");
                    whereDealDeleted = whereDealDeleted.concat(listDealsReceived.get(i).toString());
                } else if (i == listDealsReceived.size() - 1 && listDealsReceived.size() > 1) {
                    whereDealDeleted = whereDealDeleted.concat(", ");
                    whereDealDeleted = whereDealDeleted.concat(listDealsReceived.get(i).toString());
                } else {
                    whereDealDeleted = whereDealDeleted.concat(", ");
                    whereDealDeleted = whereDealDeleted.concat(listDealsReceived.get(i).toString());
                }
            }

            // An empty received list leaves the clause empty, so nothing is searched or deleted,
            // yet the commit below still runs and the method returns true.
            if (!whereDealDeleted.equals("")) {
                whereDealDeleted = whereDealDeleted.concat(")");
                List listDealsDeleted = CenemiTradingDeal.search(rqHeader.getConn(), whereDealDeleted, null);
                for (int i = 0; i < listDealsDeleted.size(); i++) {
                    CenemiTradingDeal cenemiTradingDeal = (CenemiTradingDeal) listDealsDeleted.get(i);

                    // Recupera los daily Deal
                    String whereDailyDealDeleted = "id_trading_deal = ";
                    // The same "id_trading_deal = N" clause selects both the daily rows and the
                    // per rows of one stored deal.
                    whereDailyDealDeleted = whereDailyDealDeleted.concat(String.valueOf(cenemiTradingDeal.getIdTradingDeal()));
                    List listDailyDealsDeleted = CenemiTradingDailyDeal.search(rqHeader.getConn(),
                                                                               whereDailyDealDeleted, null);

                    // Elimina los daily Deal
                    for (int j = 0; j < listDailyDealsDeleted.size(); j++) {
                        CenemiTradingDailyDeal cenemiTradingDailyDeal =
                            (CenemiTradingDailyDeal) listDailyDealsDeleted.get(j);
                        // Child rows are deleted first: daily rows, then per rows, and only after
                        // them the deal itself.
                        cenemiTradingDailyDeal.delete(rqHeader.getConn());
                    }

                    // Recupera los daily per deals
                    List listDailyPerDeleted =
                        CenemiTradingPerDeal.search(rqHeader.getConn(), whereDailyDealDeleted, null);

                    // Elimina los daily per deals
                    for (int j = 0; j < listDailyPerDeleted.size(); j++) {
                        CenemiTradingPerDeal cenemiTradingPerDeal = (CenemiTradingPerDeal) listDailyPerDeleted.get(j);
                        cenemiTradingPerDeal.delete(rqHeader.getConn());
                    }

                    // Elimina los deals
                    cenemiTradingDeal.delete(rqHeader.getConn());
                }
            }

            // A single commit covers every delete above, and it runs only when no exception was
            // thrown. On failure the method throws instead of committing, so it never actually
            // returns false.
            rqHeader.getConn().commit();
            lbReturn = true;

        } catch (GcgcCorruptedRegisterException e) {
            e.printStackTrace();
            throw CenEmiTreatExceptions.getBusinessRuleException(e, rqHeader.getErrBundle());
        } catch (SQLException e) {
            e.printStackTrace();
            throw CenEmiTreatExceptions.getBusinessRuleException(e, rqHeader.getErrBundle());
        } catch (Exception e) {
            e.printStackTrace();
            throw CenEmiTreatExceptions.getBusinessRuleException(e, rqHeader.getErrBundle());
        }
        return lbReturn;
    }


	public static boolean isColumnsApplyFormula(String columnName, List columnsApplyFormula, ResourceBundle errorBundle)
            throws CenBusinessRuleException {

        boolean lbReturn = false;

        try {
			// An exact, case-sensitive match through the list's contains; a null list throws and
			// becomes a business rule exception.
			lbReturn = columnsApplyFormula.contains(columnName);
		} catch (Exception e) {
			e.printStackTrace();
			throw CenEmiTreatExceptions.getBusinessRuleException(e, errorBundle);
		}
		return lbReturn;
	}


    /**
     * isDeal picks the key column for the deal query: id_deal when true, ID_TRADING_DEAL
     * otherwise. The map's keys are matched against that column.
     */
    public static void recalMeasures(Map listDealsColumnsRecalculated, CenRqHeaderData rqHeader, boolean isDeal)
            throws CenBusinessRuleException {

        String formatDateTrading = "yyyyMMdd";

        try {

        	// Se determina el criteria para obtener las deals
        	Iterator listIdDeal = listDealsColumnsRecalculated.keySet().iterator();
        	String whereDealModified = "";
        	// Builds an "in" clause from every key of the map. Keys 3 and 8 give "id_deal in (3,
        	// 8, "; the substring then cuts the trailing ", " and the parenthesis closes it,
        	// giving "id_deal in (3, 8)". An empty map leaves the clause empty, and the loop below
        	// then never runs.
        	if(listIdDeal.hasNext()){
	        	if(isDeal){
					whereDealModified = whereDealModified.concat("id_deal in (");
	        	}
	        	else{
					whereDealModified = whereDealModified.concat("ID_TRADING_DEAL in (");
	        	}
	        	while(listIdDeal.hasNext()){
		        	whereDealModified = whereDealModified.concat(listIdDeal.next().toString()+", ");
		        }
	        	whereDealModified = whereDealModified.substring(0,whereDealModified.length()-2);
	        	whereDealModified = whereDealModified.concat(")");
        	}

            listIdDeal = listDealsColumnsRecalculated.keySet().iterator();
            while (listIdDeal.hasNext()) {

                String idDeal = listIdDeal.next().toString();
                List listColumns = (ArrayList) listDealsColumnsRecalculated.get(idDeal);

                // Walks each changed column of each deal. The formula search and all later steps
                // repeat once per column entry.
                for (int countIdDeal = 0; countIdDeal < listColumns.size(); countIdDeal++) {

                    // Recupera las formulas donde se hubiere programado un dato de esta columna
                    String where =
                        "UPPER(des_idi_sql) like '%" + CenEmiShared.getEmiFTradingDailyValue() + "%" + listColumns.get(countIdDeal).toString() +
                        "%'";
                    List listFormulas = CenbdtFor.search(rqHeader.getConn(), where, null);

                    // Recorre las formulas
                    for (int countFor = 0; countFor < listFormulas.size(); countFor++) {
                        CenbdtFor cenbdtFor = (CenbdtFor) listFormulas.get(countFor);

                        // Se recupera el atributo del dataTrading utilizado en la formula
                        String utilDate =
                            cenbdtFor.getDesIdiSql().substring(cenbdtFor.getDesIdiSql().indexOf(",'") + 2,
                                                               cenbdtFor.getDesIdiSql().indexOf("',",
                                                                                                cenbdtFor.getDesIdiSql().indexOf(",'") +
                                                                                                2));

                        // Se obtiene las deals relacionadas a la formula
                        List listDataDealsModified = CenemiTradingDeal.search(rqHeader.getConn(), whereDealModified, null);

                        // Se determina la fecha desde y hasta a evaluar
                        Date dateMin = null;
                        Date dateMax = null;
                        boolean objReturnNotNull = true;
                        for (int j = 0; j < listDataDealsModified.size(); j++) {
                            CenemiTradingDeal cenemiTradingDeal = (CenemiTradingDeal) listDataDealsModified.get(j);

                            // Se recupera el valor del atributo relacionado a la funcion de la formula
                            Object objReturn =
                                DynamicInvoke.make(CLASS_TRADING_DEAL, convertDataTrading(utilDate, GET, rqHeader),
                                                   null, null, cenemiTradingDeal);
                            if (objReturn == null) {
                                objReturnNotNull = false;
                                break;
                            }

                            // Se convierte la fecha obtenida
                            SimpleDateFormat sdf = new SimpleDateFormat(formatDateTrading);
                            Date dateDeal = new Date(sdf.parse(objReturn.toString()).getTime());

                            // The first deal sets both bounds and later deals widen them. Values
                            // 0105, 0120 and 0110 of one year give a range from 0105 to 0120 of
                            // that year.
                            if (j == 0) {
                                dateMin = dateDeal;
                                dateMax = dateDeal;
                            } else {
                                if (dateDeal.before(dateMin)) {
                                    dateMin = dateDeal;
                                }
                                if (dateDeal.after(dateMax)) {
                                    dateMax = dateDeal;
                                }
                            }
                        }

                        // Only formulas whose attribute was non-null for every deal reach the
                        // measure step.
                        if (objReturnNotNull) {
                            //Recupera las medidas for, para ser preparadas para su recalculo
                            where = "cod_for = " + cenbdtFor.getCodFor();
                            List listMedidasFor = CenbdmMedidasFor.search(rqHeader.getConn(), where, null);
                            List listMedidasForToRecalculating = new ArrayList();
                            for (int countMedFor = 0; countMedFor < listMedidasFor.size(); countMedFor++) {
                                CenbdmMedidasFor cenbdmMedidasFor =
                                    (CenbdmMedidasFor) listMedidasFor.get(countMedFor);
                                CenBdiAssignForToMeasurementData measurementData =
                                    new CenBdiAssignForToMeasurementData();
                                measurementData.setMeasureCode(cenbdmMedidasFor.getCodMedida());
                                measurementData.setFormulaCode(cenbdmMedidasFor.getCodFor());
                                // Every measure linked to the formula gets the same range, rebuilt
                                // by turning each bound into a string with CenEmiDateHelper and
                                // parsing it back with yyyyMMdd.
                                measurementData.setFechaDesde(CenEmiDateHelper.convertStringToDate(CenEmiDateHelper.convertDateToString(dateMin,
                                                                                                                                        null),
                                                                                                      formatDateTrading));
                                measurementData.setFechaHasta(CenEmiDateHelper.convertStringToDate(CenEmiDateHelper.convertDateToString(dateMax,
                                                                                                                                        null),
                                                                                                      formatDateTrading));
                                listMedidasForToRecalculating.add(measurementData);
                            }

                            // Pending marks and recalculation run only when the formula has at
                            // least one linked measure.
                            if (!listMedidasForToRecalculating.isEmpty()) {

                                // Se asigna el pendiente
                                String szSequencePte = CenBdiBeDoneCalculationData.generateSequencePte(rqHeader);
                                CenBdiMarkAllMeasuresData markAllMeasuresData =
                                    new CenBdiMarkAllMeasuresData(szSequencePte);
                                CenBdiAssignForToMeasurementHelper.setPendingOfCalculate(rqHeader,
                                                                                         (ArrayList) listMedidasForToRecalculating,
                                                                                         markAllMeasuresData);

                                // Se recalcula la medida
                                List listDefault = new ArrayList();
                                CenBdiAssignForToMeasurementData measurementDefault =
                                    new CenBdiAssignForToMeasurementData();
                                measurementDefault.setMeasureCode(0L);
                                measurementDefault.setSequencePte(szSequencePte);
                                listDefault.add(measurementDefault);
                                
                                // Replaces the request header's error bundle with the BDI bundle
                                // for the request's language and country. The change outlasts this
                                // call, so later errors in this method, including those rethrown
                                // in the catches below, use the BDI bundle.
                                CenBdiResourceBundle errorBundleBDI = (CenBdiResourceBundle) ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenBdiResourceBundle", 
                                		new Locale(rqHeader.getLanguage().getLanguageCode(), rqHeader.getCountry().getCountryCode()));
                                rqHeader.setErrBundle(errorBundleBDI);                                
                                CenBdiAssignForToMeasurementHelper.calculateMeasure(rqHeader, (ArrayList) listDefault,
                                                                                    false, true);
                            }
                        }
                    }
                }
            }
        } catch (ClassCastException e){
        	e.printStackTrace();
            throw CenEmiTreatExceptions.getBusinessRuleException(e, rqHeader.getErrBundle());
		} catch (ClassNotFoundException e) {
            e.printStackTrace();
            throw CenEmiTreatExceptions.getBusinessRuleException(e, rqHeader.getErrBundle());
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            throw CenEmiTreatExceptions.getBusinessRuleException(e, rqHeader.getErrBundle());
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            throw CenEmiTreatExceptions.getBusinessRuleException(e, rqHeader.getErrBundle());
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            throw CenEmiTreatExceptions.getBusinessRuleException(e, rqHeader.getErrBundle());
        } catch (SQLException e) {
            e.printStackTrace();
            throw CenEmiTreatExceptions.getBusinessRuleException(e, rqHeader.getErrBundle());
        } catch (BusinessRuleException e) {
            e.printStackTrace();
            throw CenEmiTreatExceptions.getBusinessRuleException(e, rqHeader.getErrBundle());
        } catch (Exception e) {
            e.printStackTrace();
            throw CenEmiTreatExceptions.getBusinessRuleException(e, rqHeader.getErrBundle());
        }
    }


    /**
     * @param rqHeader : Contiene los datos del header del request.
     * @return columnsApplyFormula : Columnas que aplican fórmula.
     */
    public static List returnColumnsApplyFormula(CenRqHeaderData rqHeader) throws CenBusinessRuleException {
        List columnsApplyFormula = new ArrayList();
        try {

            // Collects the column names of all trading property rows with flg_update_bat = 1, in
            // the order the search returns them; no rows give an empty list.
            List vCenemiTradingProperties = CenemiTradingProperties.search(rqHeader.getConn(), "flg_update_bat = 1", null);

            for (int cont = 0; cont < vCenemiTradingProperties.size(); cont++) {

                CenemiTradingProperties cenemiTradingProperties =
                    (CenemiTradingProperties) vCenemiTradingProperties.get(cont);
                columnsApplyFormula.add(cenemiTradingProperties.getColumnName().toString());
            }

        } catch (SQLException e) {
            e.printStackTrace();
            throw CenEmiTreatExceptions.getBusinessRuleException(e, rqHeader.getErrBundle());
        } catch (Exception e) {
            e.printStackTrace();
            throw CenEmiTreatExceptions.getBusinessRuleException(e, rqHeader.getErrBundle());
        }
        return columnsApplyFormula;
    }


	/**
	 * True only for the exact, case-sensitive names APPL_DATE_FROM, APPL_DATE_TO and
	 * REAL_QUANTITY. There is no try block here, so a null name throws NullPointerException
	 * instead of a business rule exception.
	 */
	public static boolean isColumnRecalcTrading(String columnName) throws CenBusinessRuleException {

	boolean lbReturn = false;

    if (columnName.equals("APPL_DATE_FROM") || columnName.equals("APPL_DATE_TO") ||
        columnName.equals("REAL_QUANTITY")) {
        lbReturn = true;
    }
    return lbReturn;
}


	/**
	 * Se actualiza el commercialBook EMI asociado al commercialBook actualizado en el deal.
	 * @param identifierColumn : Nombre de la columna en la base de datos.
	 * @param valueColumn : valor seteado en el campo del setter.
	 * @param rqHeader : Contiene los datos del header del request.
	 * @param classObject : Objeto.
	 */
	public static void updateCommBook(String identifierColumn, String valueColumn, CenRqHeaderData rqHeader, Object classObject)
			throws CenBusinessRuleException {
		List props = null;
		Class classParameter[] = new Class[1];

        try {
        	// Only ID_COMMERCIAL_BOOK triggers work; for any other column the method returns
        	// without touching the database or the object.
        	if (identifierColumn.equals(COMM_BOOK_COL_NAME)) {

        		String where = "COLUMN_NAME = '" + identifierColumn + "'"; // 'ID_COMMERCIAL_BOOK'
        		CenemiTradingProperties prop = null;
        		props = CenemiTradingProperties.search(rqHeader.getConn(), where, null);
        		// Only the first property row is used. Its code value string names the lookup
        		// table, searched by IDTAB.
        		if (!props.isEmpty()) {
        			prop = (CenemiTradingProperties) props.get(0);

        			where = "IDTAB = '" + prop.getCodValueString() + "' AND COD = "
        					+ new BigDecimal(valueColumn.trim()).toPlainString();

        			List tables = null;
        			CenbdtTabla table = null;
        			tables = CenbdtTabla.search(rqHeader.getConn(), where, null);
        			if (!tables.isEmpty()) {
        				// The first matching table row supplies the alternate code, which becomes
        				// the deal's EMI commercial book id.
        				table = (CenbdtTabla) tables.get(0);
        				String idEmiCommBook = table.getCodAlter();
        				Object param[] = new Object[1];
        				param[0] = idEmiCommBook;

        				String method = null;
        				method = convertDataTrading(COMM_BOOK_EMI_COL_NAME, SET, rqHeader);
        				// The setter's parameter type is looked up on the trading deal class, and
        				// the argument passed is a String, so that setter must accept a String.
        				// When no table row matches, the object is left unchanged.
        				classParameter[0] = returnClassParameter(method, CLASS_TRADING_DEAL,
        						                                 rqHeader.getErrBundle());
						DynamicInvoke.make(CLASS_TRADING_DEAL, method, classParameter, param, classObject);
        			}
        		}
        	}

		} catch (ClassNotFoundException e) {
            e.printStackTrace();
			throw CenEmiTreatExceptions.getBusinessRuleException(e, rqHeader.getErrBundle());
		} catch (InvocationTargetException e) {
			e.printStackTrace();
			throw CenEmiTreatExceptions.getBusinessRuleException(e, rqHeader.getErrBundle());
		} catch (IllegalAccessException e) {
			e.printStackTrace();
			throw CenEmiTreatExceptions.getBusinessRuleException(e, rqHeader.getErrBundle());
		} catch (NoSuchMethodException e) {
            e.printStackTrace();
			throw CenEmiTreatExceptions.getBusinessRuleException(e, rqHeader.getErrBundle());
        } catch (SQLException e) {
            e.printStackTrace();
			throw CenEmiTreatExceptions.getBusinessRuleException(e, rqHeader.getErrBundle());
		} catch (Exception e) {
			e.printStackTrace();
			throw CenEmiTreatExceptions.getBusinessRuleException(e, rqHeader.getErrBundle());
		}
	}
}
