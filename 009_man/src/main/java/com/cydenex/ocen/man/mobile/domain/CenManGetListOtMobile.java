/*
 * Serves a mobile request for a list of work orders (OTs) on one node within a date range, limited
 * to the states configured as live. executeBusiness stores an ICenmanGetOtsMobileResult on the
 * ExecuteObject, and getResult later reads it back, so the two must run in that order. Each row of
 * the main query becomes a DatosOt. Multi-plant rows and rows with grouping id 0 take their
 * element and item from other columns. Any row with a grouping id triggers a second query whose
 * rows fill a DatosAgrup. Checked failures are turned into CenBusinessRuleException using the
 * request's bundle.
 */
package com.cydenex.ocen.man.mobile.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiDateFunctionsHelper;
import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.mobile.servlets.CenmanGetOtsMobileResultDOMImpl;
import com.cydenex.ocen.man.mobile.servlets.ICenmanGetOtsMobileRequest;
import com.cydenex.ocen.man.mobile.servlets.ICenmanGetOtsMobileResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.GcqsQuerySystemException;

import java.sql.Date;
import java.sql.SQLException;
import java.util.Vector;

public class CenManGetListOtMobile extends CenManStandardService {

    /**
     * Passes straight through executeBusinessImpl to obtenerListadoOTs, which leaves the built
     * result on the ExecuteObject as its business object.
     */
    protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
        executeBusinessImpl(object);
    }

    private void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException {
        obtenerListadoOTs(object);
    }

    /**
     * Runs one list query, then one extra grouping query for each OT that has a grouping id. Both
     * queries use the session's user, language, country and profile together with the object's
     * connection.
     */
    private void obtenerListadoOTs(ExecuteObject object) throws CenBusinessRuleException {

        Long lIdAgrupacion = null;
        String[] strEstados = null;
        // Reset on every row: a row whose column 15 is null counts one plant.
        long lNumCentrales = 1;

		try {
            ICenmanGetOtsMobileResult result = new CenmanGetOtsMobileResultDOMImpl();
			ICenmanGetOtsMobileResult.ListaOts rsListaOt = new ICenmanGetOtsMobileResult.ListaOts();
			ICenmanGetOtsMobileResult.ListaOts.DatosOt.DatosAgrup datosAgrup = null;
            ICenmanGetOtsMobileResult.ListaOts.DatosOt.DatosAgrup.ElemAgrup elemAgrup = null;
			ICenmanGetOtsMobileResult.ListaOts.DatosOt datosOTs = null;

            ICenmanGetOtsMobileRequest request = (ICenmanGetOtsMobileRequest) object.getRequest();

            Object[][] obQueryValue;
            // The query parameters are positional: node, start date text, end date text and the
            // array of live states, with both dates formatted as dd/MM/yyyy HH:mm:ss.
            obQueryValue = new Object[1][4];
            obQueryValue[0][0] = request.getNodo();

            String strfechaInicio = CenBdiDateFunctionsHelper.convertDateToString(
                    new Date(request.getFechaInicio().getTime())
                    , "dd/MM/yyyy HH:mm:ss");

            String strFechaFin = CenBdiDateFunctionsHelper.convertDateToString(
                    new Date(request.getFechaFin().getTime())
                    , "dd/MM/yyyy HH:mm:ss");

			obQueryValue[0][1] = strfechaInicio;
            obQueryValue[0][2] = strFechaFin;

            // When the live-state setting is null or empty, the fourth parameter stays null.
            // Otherwise it is the comma-separated list split into an array, for example "A,B"
            // gives {"A","B"}.
            String strListEstadosVivos = CenManShared.getEstadosVivosOTMobile();
			if(strListEstadosVivos != null && !strListEstadosVivos.equalsIgnoreCase("")){
				strEstados = CenManShared.getEstadosVivosOTMobile().split(",");
			}
			obQueryValue[0][3] = strEstados;

            Vector vecQS = CenManVerifications.callQuerySystem(obQueryValue
                    , "CENMAN_GET_LIST_OTS_MOBILE"
                    , object.getSession().getUser().getName()
                    , object.getSession().getLanguage().getLanguageCode()
                    , object.getSession().getCountry().getCountryCode()
                    , object.getSession().getUser().getId()
                    , object.getSession().getProfile().getId()
                    , object.getBundle()
                    , object.getConnection()
            );

			// The rows come from the first element of the query-system result, and each row is an
			// Object array indexed by column.
			Vector vecElementos = (Vector) vecQS.elementAt(0);
			for (int i = 0; i < vecElementos.size(); i++) {
                // This is cleared for each row so that a previous OT's grouping id cannot trigger
                // a grouping query for this row.
                lIdAgrupacion = null;
                Object[] objRow = (Object[]) (Object[]) vecElementos.elementAt(i);

			    if (objRow != null) {
                    datosOTs = new ICenmanGetOtsMobileResult.ListaOts.DatosOt();
				    // Numeric columns are parsed through their text, so the column must print as a
				    // plain integer. A null would give the text "null" and parsing would fail.
				    long lIdOt = Long.valueOf(String.valueOf(objRow[0]));
                    long lNumOt = Long.valueOf(String.valueOf(objRow[1]));
                    String strDesOt = String.valueOf(objRow[2]);
                    String strCodFunc = String.valueOf(objRow[9]);
                    String strNomFunc = String.valueOf(objRow[8]);
                    String strCodElemOpe = String.valueOf(objRow[10]);
                    String strCodServEjec = "";
					if(objRow[5] != null){
						strCodServEjec = String.valueOf(objRow[5]);
					}
                    String strDesServEjec = "";
					// String.valueOf on a null column yields the text "null", so comparing against
					// "null" is what keeps an SQL null from becoming the description.
					if(!String.valueOf(objRow[6]).equalsIgnoreCase("null") && String.valueOf(objRow[6]) != null){
						strDesServEjec = String.valueOf(objRow[6]);
					}

                    String strEstadoOT  = String.valueOf(objRow[4]);
					if(objRow[7] != null){
					    lIdAgrupacion = Long.valueOf(String.valueOf(objRow[7]));
					}

					// Column 12 is the default item. The multi-plant branch and the grouping-id-0
					// branch can replace it with column 17.
					if(!String.valueOf(objRow[12]).equalsIgnoreCase("null") && String.valueOf(objRow[12]) != null){
						datosOTs.setItemF(String.valueOf(objRow[12]));
					}

					lNumCentrales = 1;
					if(objRow[15] != null){
						lNumCentrales = Long.valueOf(String.valueOf(objRow[15]));
					}

					// With three plants in column 15, the element comes from column 18 instead of
					// column 10, and a non-null column 17 replaces the item taken from column 12.
					if(lNumCentrales > 1){
						strCodElemOpe = String.valueOf(objRow[18]);
						if(!String.valueOf(objRow[17]).equalsIgnoreCase("null") && String.valueOf(objRow[17]) != null){
							datosOTs.setItemF(String.valueOf(objRow[17]));
						}
					}

                    datosOTs.setNumCentrales(lNumCentrales);
                    datosOTs.setIdOt(lIdOt);
                    datosOTs.setNumOt(lNumOt);
                    datosOTs.setDesOt(strDesOt);
                    datosOTs.setEstadoOt(strEstadoOT);
                    datosOTs.setCodServEjec(strCodServEjec);
                    datosOTs.setDesServEjec(strDesServEjec);
                    datosOTs.setNomFuncional(strNomFunc);
                    datosOTs.setCodFuncional(strCodFunc);
                    // This runs after the multi-plant branch, which takes the element from column 18
                    // instead of column 10. The grouping-id-0 branch below also sets column 18.
                    datosOTs.setElementoOpe(strCodElemOpe);

                    // Column 11 has no null check, so every row is expected to carry a value here.
                    long lIdSecElemOpe = Long.valueOf(String.valueOf(objRow[11]));
                    datosOTs.setIdSecElemOpe(lIdSecElemOpe);

					if(objRow[14] != null){
                        datosOTs.setIdUsuarioIngen(Long.valueOf(String.valueOf(objRow[14])));
					}

                    // Any non-null grouping id, including 0, triggers the grouping query. Id 0
                    // also forces the column 18 and column 17 values even for single-plant rows.
                    if (lIdAgrupacion != null) {
                        if(lIdAgrupacion.longValue() == 0) {
							datosOTs.setElementoOpe(String.valueOf(objRow[18]));
							if(!String.valueOf(objRow[17]).equalsIgnoreCase("null") && String.valueOf(objRow[17]) != null){
								datosOTs.setItemF(String.valueOf(objRow[17]));
							}
						}
                        // This replaces the main query's parameter array, which is no longer
                        // needed once the rows have been read, with the single OT id.
                        obQueryValue = new Object[1][1];
                        obQueryValue[0][0] = lIdOt;
                        Vector vecQSAgrup = CenManVerifications.callQuerySystem(obQueryValue
                                , "CENMAN_EM_GET_ELEMENTS_AGRUPATION_OT_METHOD"
                                , object.getSession().getUser().getName()
                                , object.getSession().getLanguage().getLanguageCode()
                                , object.getSession().getCountry().getCountryCode()
                                , object.getSession().getUser().getId()
                                , object.getSession().getProfile().getId()
                                , object.getBundle()
                                , object.getConnection()
                        );
                        Vector vecElemenAgrup = (Vector) vecQSAgrup.elementAt(0);
                        // A fresh DatosAgrup is attached even when the grouping query returns no
                        // rows, in which case it has no elements and no header fields set.
                        datosAgrup = new ICenmanGetOtsMobileResult.ListaOts.DatosOt.DatosAgrup();
                        for (int j = 0; j < vecElemenAgrup.size(); j++) {
                            Object[] objRowAgrup = (Object[]) (Object[]) vecElemenAgrup.elementAt(j);

                            if (objRowAgrup != null) {

                                long lIdAgrup = Long.valueOf(String.valueOf(objRowAgrup[2]));
                                String strDesAgrup = String.valueOf(objRowAgrup[8]);
                                long lIdSecElem = Long.valueOf(String.valueOf(objRowAgrup[3]));
                                long lIdSecInven = Long.valueOf(String.valueOf(objRowAgrup[4]));
                                strCodFunc = String.valueOf(objRowAgrup[5]);
                                strNomFunc = String.valueOf(objRowAgrup[6]);
                                String strItemF = String.valueOf(objRowAgrup[7]);

                                String strCodFuncAgrup = String.valueOf(objRowAgrup[9]);
                                long lIdSecElemAgrup = Long.valueOf(String.valueOf(objRowAgrup[10]));

                                // These header fields are set again for every grouping row, so the
                                // values from the last non-null row are the ones that remain.
                                datosAgrup.setIdSecuencialElementos(lIdSecElemAgrup);
                                datosAgrup.setCodFuncional(strCodFuncAgrup);
                                datosAgrup.setIdAgrupacion(lIdAgrup);
                                datosAgrup.setDesAgrupacion(strDesAgrup);

                                // Each grouping row contributes one element carrying its own
                                // sequential ids, functional code and name, and item.
                                elemAgrup = new ICenmanGetOtsMobileResult.ListaOts.DatosOt.DatosAgrup.ElemAgrup();
                                elemAgrup.setIdSecuencialElementos(lIdSecElem);
                                elemAgrup.setIdSecuencialInventario(lIdSecInven);
                                elemAgrup.setCodFuncional(strCodFunc);
                                elemAgrup.setNomFuncional(strNomFunc);
                                if (strItemF != null) {
                                    elemAgrup.setItemF(strItemF);
                                } else {
                                    elemAgrup.setItemF("");
                                }
                                datosAgrup.addElemAgrup(elemAgrup);
                            }
                        }
                        datosOTs.setDatosAgrup(datosAgrup);
                    }
                }
				// The OT is added after all of its fields and its grouping, if any, are set.
				rsListaOt.addDatosOt(datosOTs);
			}
            // The configured maximum record count is returned alongside the list and is not
            // applied to it here.
            result.setNumMaxRegs(CenManShared.getNumMaxRegListOTMobile());
            result.setListaOts(rsListaOt);
            object.setBusinessObject(result);

		} catch (InvalidResult ex) {
            ex.printStackTrace();
            throw Exception_helper.convertToCenBusinessRuleException(ex, object.getBundle());
        } catch (CenBusinessRuleException ex) {
            ex.printStackTrace();
            throw ex;
        } catch (SQLException ex) {
            ex.printStackTrace();
            throw Exception_helper.convertToCenBusinessRuleException(ex, object.getBundle());
        } catch (InvalidRequest ex) {
            ex.printStackTrace();
            throw Exception_helper.convertToCenBusinessRuleException(ex, object.getBundle());
		} catch (GcqsQuerySystemException ex) {
            ex.printStackTrace();
            throw Exception_helper.convertToCenBusinessRuleException(ex, object.getBundle());
		}
	}

    /**
     * Expects executeBusiness to have stored the result already. If the stored object is not an
     * ICenmanGetOtsMobileResult, the cast failure is printed and null is returned.
     */
    protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
		ICenmanGetOtsMobileResult result = null;
		try {
			result = (ICenmanGetOtsMobileResult) object.getBusinessObject();
		} catch (Exception ex) {
            ex.printStackTrace();
		}
		return result;
	}
}
