/*
 * Fills a transit record for one supply unit and calculation date with opening and closing stock,
 * purchases and exits read from a stored query method. If the unit has a physical close date and
 * the calculation date matches CenCmbDate.firstDay of it, a purchase adjustment from
 * CenCmbReportExitTran is written first. The query system gets three argument lists, each holding
 * the unit number and the date string, and its results are read in the same order: stock,
 * purchases, exits. The CencmbTransitos passed in is changed in place and also returned.
 */
package com.cydenex.ocen.combustibles.domain.existences;

import com.cydenex.ocen.combustibles.domain.reports.CenCmbReportExitTran;
import com.cydenex.ocen.combustibles.persistence.existences.CencmbTransitos;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.servlets.BusinessRuleException;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class CenCmbCantidadesTransitosUtil 
{
	/**
	 * A GcqsQuerySystemException is logged and swallowed, so the caller gets the record with
	 * whatever fields were set before the failure; an SQLException raised while reading the result
	 * sets propagates.
	 */
	public static CencmbTransitos getCantidadesTransitosUS(CenRqHeaderData rqHeader,
				    																	long idCompany,
																						Date dateCalc,
																						CencmbTransitos cmbTransitos,
																						CencmbUnidadSumin cmbUnidadSumin,
																						long codAlmaPort,
																						long nMarcoIN)
																						throws SQLException, BusinessRuleException {

			ResultSet rs=null;
			List vResuls=new ArrayList();
			Vector vArguments=new Vector();
			// Name of the stored query method whose three sub-queries produce the result sets read
			// below.
			String sMethodName="CENCMB_GET_REPORT_TRANSIT_BY_US_METHOD";
			Log log=Log.getInstance();
			Date dateData=null;
			double cantidad=0.0;
      		double adjustPurchase = 0.0;
			
			log.info("*** INICIO getCantidadesTransitosUS" + " - US = " + cmbUnidadSumin.getNUnidadSumin());
		    // No coge las compras de las unidades sumin que hayan tenido un cierre
		    // durante el intervalo - los ajustes de compras se cargan el 1∫ del mes
		    // de cierre si no coincidieron con la marcaciÛn del fin de usumin.
		    // segun interfaz, el dÌa 1∫ = Ajuste 
            if (cmbUnidadSumin.getFecCierreFisico() != null
                   && CenCmbDate.compareDate(dateCalc, CenCmbDate.firstDay(cmbUnidadSumin.getFecCierreFisico())) == 0)	
            {
                adjustPurchase = CenCmbReportExitTran.getDifCantPorCen(rqHeader.getConn(),
                                                                                  cmbUnidadSumin,
                                                                                  codAlmaPort,
                                                                                  nMarcoIN);
		    	cmbTransitos.setCantDifCentralPort(adjustPurchase);
				cmbTransitos.setCantidadCompras(adjustPurchase);
				log.info(" Ajuste de compras = " + adjustPurchase);
            }
		    
			GcqsQuerySystem querySystem=null;
				try {
						// Each argument list holds the unit number and the getDateString text of
						// dateCalc; the lists are added in result order, one per sub-query.
						List vArgumentosQuery=new Vector(2);
						//PARAM1 DE LA FUNCION
						vArgumentosQuery.add(Long.toString(cmbUnidadSumin.getNUnidadSumin()));
						vArgumentosQuery.add(CenCmbDate.getDateString(dateCalc));
						vArguments.add(vArgumentosQuery);
						
						List vArgumentosQuery2=new Vector(2);
						//PARAM1 DE LA FUNCION
						vArgumentosQuery2.add(Long.toString(cmbUnidadSumin.getNUnidadSumin()));
						vArgumentosQuery2.add(CenCmbDate.getDateString(dateCalc));
						vArguments.add(vArgumentosQuery2);
				
						List vArgumentosQuery3=new Vector(2);
						//PARAM1 DE LA FUNCION
						vArgumentosQuery3.add(Long.toString(cmbUnidadSumin.getNUnidadSumin()));
						vArgumentosQuery3.add(CenCmbDate.getDateString(dateCalc));
						vArguments.add(vArgumentosQuery3);
						
						querySystem = new GcqsQuerySystem(	sMethodName,
																					vArguments,
																					rqHeader.getUser().getId(),
																					rqHeader.getUser().getName(),		
																					rqHeader.getProfile().getId(),
																					rqHeader.getLanguage().getLanguageCode(),
																					rqHeader.getCountry().getCountryCode());

							querySystem.setConnection(rqHeader.getConn());
							querySystem.execute();
							vResuls=querySystem.getResults();
							// One "MEN" step back from dateCalc; a stock row dated exactly this is
							// the opening quantity and any other date is taken as the closing one,
							// so with several rows the last of each kind wins.
							Date dateAnterior=(CenCmbDate.calculaFecha(dateCalc,"MEN",-1));
				
							//obtener el RESULTSET  de la query
							if(!vResuls.isEmpty()) {
							
								// primera query: existencias finales inciales
									rs = (ResultSet)((Vector)vResuls.get(0)).get(1);
									if(rs!=null)
									{
									    while (rs.next())
										{
										   	dateData=CenCmbExistencesUtil.getDate(rs.getString("FECHA"));
										   	if((dateData.equals(dateAnterior)))
										   	{
												cantidad=(new Double(rs.getDouble("CANT_EXIST"))).doubleValue();
												log.info(" Existencias Iniciales = " + cantidad);
												cmbTransitos.setCantidadInicial(cantidad);
									   		}
									   		else
									   		{
												cantidad=(new Double(rs.getDouble("CANT_EXIST"))).doubleValue();
												log.info(" Existencias Finales = " + cantidad);
												cmbTransitos.setCantidadFinal(cantidad);
											}
									   	}
									}
									
									// segunda query: compras
									rs = (ResultSet)((Vector)vResuls.get(1)).get(1);
									if(rs!=null)
									{
									    while (rs.next())
										{
											cantidad=(new Double(rs.getDouble("CANT_COMPRAS"))).doubleValue();
											log.info(" Compras = " + cantidad);
											// The first purchase row sets CantidadCompras when it
											// is null, and later rows or a value already present
											// are added to it; for example, null followed by rows
											// of 100 and 5 gives 105.
											if(cmbTransitos.isNullCantidadCompras())
											{
											    cmbTransitos.setCantidadCompras(cantidad);
										   	}
											else
											{
											    cmbTransitos.setCantidadCompras(cantidad + cmbTransitos.getCantidadCompras());
										   	}
									   	}
									}
									
									// tercera query: salidas
									rs = (ResultSet)((Vector)vResuls.get(2)).get(1);
									if(rs!=null)
									{
									    while (rs.next())
										{
											cantidad=(new Double(rs.getDouble("CANT_SALIDAS"))).doubleValue();
											log.info(" Salidas = " + cantidad);
											// Exit rows overwrite each other, so only the last
											// CANT_SALIDAS is kept.
											cmbTransitos.setCantidadSalidas(cantidad);
									   	}
									}

							}
						}
				catch (GcqsQuerySystemException e)
				{
					log.error("Error: " + e.getErrorCode() + " " + e.getDescription());
					e.printStackTrace();
		      	}
		    	finally
		    	{
		    		// Statements are closed whether or not the query failed; querySystem is still
		    		// null when the failure happened before it was built.
		    		rs=null;
					if(querySystem!=null){
		    		querySystem.closeStatements();
		    		querySystem=null;
					}
				}
			
			log.info("*** FIN getCantidadesTransitosUS" + " - US = " + cmbUnidadSumin.getNUnidadSumin());
			return cmbTransitos;
		}
}
