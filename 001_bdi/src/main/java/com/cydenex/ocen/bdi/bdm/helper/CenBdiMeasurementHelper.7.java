package com.cydenex.ocen.bdi.bdm.helper;
import com.cydenex.ocen.bdi.persistence.CenbdmMedicionC;
import com.cydenex.ocen.bdi.persistence.CenbdmMedicionS;
import com.cydenex.ocen.bdi.persistence.CenbdmMedidas;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 *
 * Has some static utilities for this domain
 */
public class CenBdiMeasurementHelper
{


	/**
	 * Computes the accumulated value of a counter-type measure. An explicit value wins over a
	 * reading, and a reading is turned into an accumulated value. If both value and reading are
	 * null, 0 is returned. Example: with VMaxContador 10000 and VMinContador 0, a reading of 300
	 * on turn 2 gives 300 + 2*10000 = 20300.
	 */
	public static double valueForCounterType( CenRqHeaderData hd, ResourceBundle rb, 
			CenBdiMeasureReadingsValuesData medida, 
			CenbdmMedidas medidasPers,
			CenbdmMedicionC medidasC, CenbdmMedicionS medidasS) throws BusinessRuleException {
			double valor = 0;
			double valor_prev = 0;
			long contador = 0;
			double valor_anal = 0;
			Double med_anal = null;
  
			try {
				// This pattern must stay in step with the 'yyyy-mm-dd hh24:mi:ss' mask used in
				// every TO_DATE below, or the date filters would not parse.
				SimpleDateFormat conversionFecha = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				if (!medida.getValueIsNull()) {
					valor = medida.getValue();
				} else if (!medida.getReadingIsNull()) {
					if (!medida.getTurnNumberIsNull()) { // Caso en que se ingresa el numero vuelta
						if (!medidasPers.isNullVMaxContador()) {
							// A reading above the counter maximum cannot be placed on any turn, so
							// it is rejected.
							if (medida.getReading() > medidasPers.getVMaxContador()) {
							    throw new BusinessRuleException( ((CenBdiResourceBundle)rb).getString("NoValidReading"), 100);
							} else {
								if (!medidasPers.isNullVMinContador()) {
									contador = medidasPers.getVMaxContador()-medidasPers.getVMinContador();
								} else {
									contador = medidasPers.getVMaxContador();
                                }
							}
						} else {
							// With no maximum set, each turn counts as 1.
							contador = 1;
                        }
						valor = medida.getReading()+medida.getTurnNumber()*contador;
					} else { // Caso en que no se ingresa un numero un numero vuelta
                        double lectura_prev = 0.0;
                        double num_vuelta_prev = 0.0;
                        if (medidasC != null) {
                            String fec = conversionFecha.format(medidasC.getFecha());
                            String stWhere = "COD_PART_MES_AGR = "+medidasC.getCodPartMesAgr() + " AND COD_MEDIDA="+medidasC.getCodMedida()+
                            " AND CALEN_DESP="+medidasC.getCalenDesp()+" AND FECHA < TO_DATE('"+fec+"','yyyy-mm-dd hh24:mi:ss')";
                            // Takes the largest VALOR strictly before this row's date, first
                            // within the same COD_PART_MES_AGR.
                            med_anal =  (Double)CenbdmMedicionC.maxByCriteria( hd.getConn(), stWhere, "VALOR");
                        }
                        if (medidasS != null) {
                            String fec = conversionFecha.format(medidasS.getFecha());
                            String stWhere = "COD_PART_MES_AGR = "+medidasS.getCodPartMesAgr()+" AND COD_MEDIDA="+medidasS.getCodMedida()+
                            " AND FECHA < TO_DATE('"+fec+"','yyyy-mm-dd hh24:mi:ss')";  
                            // When both C and S rows are passed, the S lookup runs last and its
                            // result replaces the C one.
                            med_anal =  (Double)CenbdmMedicionS.maxByCriteria(hd.getConn(), stWhere, "VALOR");
                        }
                        if (med_anal == null) { // Si no encuentra medición en el mismo mes agrupado, entonces debe buscar de mes anterior
							if (medidasC != null) {
                                String fec = conversionFecha.format(medidasC.getFecha());
                                long langNtWk = 0L;
                                // Derives the earlier code by subtracting 100. If characters 4-5
                                // of the result are "99", another 8700 is subtracted. Example:
                                // 12340050 - 100 = 12339950, which has "99" at 4-5, so 12339950 -
                                // 8700 = 12331250. A code with fewer than six digits makes
                                // substring throw.
                                String ntWk = (new Long(medidasC.getCodPartMesAgr()-100L)).toString();
                                if (ntWk.substring(4, 6).equals("99")) {
                                    langNtWk = (new Long(ntWk)).longValue()-8700L;
                                } else {
                                    langNtWk = (new Long(ntWk)).longValue();
                                }
                                String stWhere = "COD_PART_MES_AGR = "+langNtWk+" AND COD_MEDIDA="+medidasC.getCodMedida()+
                                " AND CALEN_DESP="+medidasC.getCalenDesp()+" AND FECHA < TO_DATE('"+fec+"','yyyy-mm-dd hh24:mi:ss')";
                                med_anal = (Double)CenbdmMedicionC.maxByCriteria(hd.getConn(), stWhere, "VALOR");
                            }
                            if (medidasS != null) {
                                String fec = conversionFecha.format(medidasS.getFecha());
                                long langNtWk = 0L;
                                String ntWk = ((new Long(medidasS.getCodPartMesAgr()-100L))).toString();
                                if (ntWk.substring(4, 6).equals("99")) {
                                    langNtWk = (new Long(ntWk)).longValue()-8700L;
                                } else {
                                    langNtWk = (new Long(ntWk)).longValue();
                                }
                                String stWhere = "COD_PART_MES_AGR = "+langNtWk+" AND COD_MEDIDA="+medidasS.getCodMedida()+
                                " AND FECHA < TO_DATE('"+fec+"','yyyy-mm-dd hh24:mi:ss')";
                                med_anal = (Double)CenbdmMedicionS.maxByCriteria(hd.getConn(), stWhere, "VALOR");
                            }
                            if (med_anal == null) { // Si no encuentra medición para mismo mes agrupado año pasado ni mes agrupado anterior, 
							// Last fallback drops the code filter and takes any earlier VALOR of
							// the same measure.
							if (medidasC != null) {
                                String fec = conversionFecha.format(medidasC.getFecha());
                                String stWhere = "COD_MEDIDA="+medidasC.getCodMedida()+
                                " AND CALEN_DESP="+medidasC.getCalenDesp()+" AND FECHA < TO_DATE('"+fec+"','yyyy-mm-dd hh24:mi:ss')";
                                med_anal = (Double)CenbdmMedicionC.maxByCriteria(hd.getConn(), stWhere, "VALOR");
                            }
                            if (medidasS != null) {
                                String fec = conversionFecha.format(medidasS.getFecha());
                                String stWhere = "COD_MEDIDA="+medidasS.getCodMedida()+
                                " AND FECHA < TO_DATE('"+fec+"','yyyy-mm-dd hh24:mi:ss')";
                                med_anal = (Double)CenbdmMedicionS.maxByCriteria(hd.getConn(), stWhere, "VALOR");
                            }
                            if (med_anal == null) { // Si no encuentra medición entonces, debe obligar a ingresar el numero vuelta
							throw new BusinessRuleException( ((CenBdiResourceBundle)rb).getString("IsNecessaryTurnNumber"), 100);
						}
						}
						}
                        if (med_anal != null) {
						valor_anal = med_anal.doubleValue();
							valor_prev = valor_anal;
						if (!medidasPers.isNullVMaxContador()) {
							if (medida.getReading() > medidasPers.getVMaxContador()) {
							throw new BusinessRuleException( ((CenBdiResourceBundle)rb).getString("NoValidReading"), 100);
						} else {
							if (!medidasPers.isNullVMinContador()) {
								contador = medidasPers.getVMaxContador()-medidasPers.getVMinContador();
							} else {
								contador = medidasPers.getVMaxContador();
                                }
							}
						} else {
							contador = 1;
                        }
							// Splits the previous accumulated value into whole turns and the
							// reading within the turn. Example: contador 10000 and valor_prev
							// 25300 give 2 turns and lectura_prev 5300.
							num_vuelta_prev = valor_prev/contador;
							lectura_prev = valor_prev-((new Double(num_vuelta_prev)).intValue())*contador;
							// A reading at or above the previous one is on the same turn. With the
							// example above, 5400 gives 25400. A lower reading means the counter
							// wrapped, so one turn is added: 200 gives 25300 + 200 + 10000 - 5300
							// = 30200.
							if (medida.getReading() >= lectura_prev) {
								valor = valor_prev+(medida.getReading()-lectura_prev);
							} else {
								valor = valor_prev+(medida.getReading()+contador-lectura_prev);
                        }
					}
					}
				}
				return valor;
				} catch (SQLException e) {
					throw new BusinessRuleException( -100L , ((CenBdiResourceBundle)rb).getString("ErrorWhileOperatingDatabase"),   e.toString()  );
				} catch( Exception e ) {
					throw new BusinessRuleException( e.getMessage() , -1 );
				} 
	}
  
	/**
	 * Links the new C or S measurement into a chain through INDICE_BASE, INDICE_ANTERIOR and
	 * INDICE_POSTERIOR. The links are written only when the measure has FIndexAnt or FIndexPost
	 * set to "S". Otherwise no sequence value is taken and INDICE_BASE is stored as null.
	 */
	public static void updateIndex(CenRqHeaderData hd, ResourceBundle rb, CenbdmMedicionC medidasC, CenbdmMedicionS medidasS, CenbdmMedidas medida) throws BusinessRuleException{
			Vector lstMediciones = new Vector();
			long ind_base = 0L;
			Vector lstPost = new Vector();
			String sCodPartAgr = null;
            Date maxDate;
            CenbdmMedicionC medCPrev;
            long newCodMes; 
            String nCodMes;
            String stWhere3;
            CenbdmMedicionS medSPrev;
      try {
        sCodPartAgr = String.valueOf(medida.getCodPartAgr());
        SimpleDateFormat conversionFecha = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        if (medidasC != null) {
					medCPrev = null;
					String fec = conversionFecha.format(medidasC.getFecha());
					if (medida.getFIndexAnt().equals("S") || medida.getFIndexPost().equals("S")) {
                        Pool dbPool = Pool.getInstance();
          	// This sequence value becomes the new row's INDICE_BASE and is the value neighbours
          	// point to.
          	ind_base = dbPool.getSequence("CENBDM_SEQ_MEDICION_C_01");
						String stWhere = "COD_PART_MES_AGR = "+medidasC.getCodPartMesAgr() + " AND COD_MEDIDA="+medidasC.getCodMedida()+
						" AND CALEN_DESP="+medidasC.getCalenDesp()+" AND FECHA < TO_DATE('"+fec+"','yyyy-mm-dd hh24:mi:ss')";
						// The predecessor is looked up with the same three-step fallback as
						// valueForCounterType, this time on FECHA.
						maxDate = (Date) CenbdmMedicionC.maxByCriteria(hd.getConn(), stWhere, "FECHA");
						if (maxDate == null) {
                            
                            newCodMes = 0L;
							nCodMes = (new Long(medidasC.getCodPartMesAgr()-100L)).toString();
							if (nCodMes.substring(4, 6).equals("99")) {
								newCodMes = (new Long(nCodMes)).longValue()-8700L;
							} else {
								newCodMes = (new Long(nCodMes)).longValue();
                            }
							String stWhere1 = "COD_PART_MES_AGR = "+newCodMes + " AND COD_MEDIDA="+medidasC.getCodMedida()+" AND CALEN_DESP="+medidasC.getCalenDesp()+" AND FECHA < TO_DATE('"+fec+"','yyyy-mm-dd hh24:mi:ss')";
							maxDate = (Date) CenbdmMedicionC.maxByCriteria(hd.getConn(), stWhere1, "FECHA");
							if (maxDate == null) {
								String stWhere2 = "COD_MEDIDA="+medidasC.getCodMedida()+" AND CALEN_DESP="+medidasC.getCalenDesp()+" AND FECHA < TO_DATE('"+fec+"','yyyy-mm-dd hh24:mi:ss')";
								maxDate = (Date) CenbdmMedicionC.maxByCriteria(hd.getConn(), stWhere2, "FECHA");
								}
							}
						if (maxDate != null) {
							// The date may come from a different COD_PART_MES_AGR through the
							// fallbacks, so a failed read is retried by searching on the code
							// computed for that date.
							medCPrev = (CenbdmMedicionC) CenbdmMedicionC.read(hd.getConn(),medidasC.getCodPartMesAgr(), medidasC.getCodMedida(), maxDate, medidasC.getCalenDesp());
							String f = conversionFecha.format(maxDate);
							if (medCPrev == null) {
								lstPost = CenbdmMedicionC.search(hd.getConn()," cod_part_mes_agr = Cenbdm_F_MesAgrCode( TO_DATE('"+f+"','yyyy-mm-dd hh24:mi:ss'), "+
								sCodPartAgr+") AND "+" COD_MEDIDA="+medidasC.getCodMedida()+" AND FECHA = TO_DATE('"+f+"','yyyy-mm-dd hh24:mi:ss')", "INDICE_BASE");
								if (lstPost != null && !lstPost.isEmpty()) {
									medCPrev = (CenbdmMedicionC)  lstPost.elementAt(0);
                                }
                            }
                            // The predecessor's old successor is reached through the predecessor's
                            // INDICE_POSTERIOR. This must happen before that pointer is replaced
                            // below, so the new row sits between the two.
                            if (!medCPrev.isNullIndicePosterior() && medCPrev.getIndicePosterior() != 0L) {
								String wh = "INDICE_BASE = "+medCPrev.getIndicePosterior();
								lstMediciones = CenbdmMedicionC.search(hd.getConn(), wh, null);
								if (lstMediciones != null && !lstMediciones.isEmpty()) {
									CenbdmMedicionC medC = (CenbdmMedicionC)lstMediciones.elementAt(0);
									if (medida.getFIndexAnt().equals("S")) {
                                        medC.setIndiceAnterior(ind_base);
                                    }
									if (medida.getFIndexPost().equals("S")) {
                                        medidasC.setIndicePosterior(medC.getIndiceBase());
                                    }
									// The former successor is saved here. The predecessor is saved
									// after its own pointer changes.
									medC.update(hd.getConn());
                                }
                            }
							if (medida.getFIndexAnt().equals("S")) {
                                medidasC.setIndiceAnterior(medCPrev.getIndiceBase());
                            }
							if (medida.getFIndexPost().equals("S")) {
                                medCPrev.setIndicePosterior(ind_base);
                            }
							medCPrev.update(hd.getConn());
						} else {
							// With no earlier row, the new row can only precede the first later
							// row for this measure.
							String stWhere3C = "COD_MEDIDA="+medidasC.getCodMedida()+" AND FECHA > TO_DATE('"+fec+"','yyyy-mm-dd hh24:mi:ss')";
							maxDate = (Date) CenbdmMedicionS.minByCriteria(hd.getConn(), stWhere3C, "FECHA");
							if (maxDate == null) {
								if (medida.getFIndexAnt().equals("S")) {
                                    // 0 marks the end of the chain on that side.
                                    medidasC.setIndiceAnterior(0L);
                                }
								if (medida.getFIndexPost().equals("S")) {
                                    medidasC.setIndicePosterior(0L);
                                }
							} else {
								String f = conversionFecha.format(maxDate);
								lstPost = CenbdmMedicionC.search(hd.getConn()," cod_part_mes_agr = Cenbdm_F_MesAgrCode( TO_DATE('"+f+"','yyyy-mm-dd hh24:mi:ss'),"+
								sCodPartAgr+") AND "+"COD_MEDIDA="+medidasC.getCodMedida()+" AND FECHA = TO_DATE('"+f+"','yyyy-mm-dd hh24:mi:ss')", "INDICE_BASE");
								if (lstPost != null && !lstPost.isEmpty()) {
									medCPrev = (CenbdmMedicionC)  lstPost.elementAt(0);
									if (medida.getFIndexAnt().equals("S")) {
										medidasC.setIndiceAnterior(0L);
										// The later row now points back to the new row, and the
										// new row has no predecessor.
										medCPrev.setIndiceAnterior(ind_base);
										medCPrev.update(hd.getConn());
                                    }
									if (medida.getFIndexPost().equals("S")) {
                                        medidasC.setIndicePosterior(medCPrev.getIndiceBase());
                                    }
								} else {
									if (medida.getFIndexAnt().equals("S")) {
                                        medidasC.setIndiceAnterior(0L);
                                    }
									if (medida.getFIndexPost().equals("S")) {
                                        medidasC.setIndicePosterior(0L);
                                    }
                                }
                            }
                        }
                    }
					// ind_base stays 0 only when neither flag is "S".
					if (ind_base != 0L) {
						medidasC.setIndiceBase(ind_base);
					} else {
						medidasC.setNullIndiceBase();
                    }
					medidasC.update(hd.getConn());
                }
				if (medidasS != null) {
					medSPrev = null;
					String fec = conversionFecha.format(medidasS.getFecha());
					if (medida.getFIndexAnt().equals("S") || medida.getFIndexPost().equals("S")) {
                        Pool dbPool = Pool.getInstance();
          	// The S block takes its own sequence and mirrors the C block without the CALEN_DESP
          	// filter.
          	ind_base = dbPool.getSequence("CENBDM_SEQ_MEDICION_S_01");
						String stWhere = "COD_PART_MES_AGR = "+medidasS.getCodPartMesAgr() + " AND COD_MEDIDA="+medidasS.getCodMedida()+
						" AND FECHA < TO_DATE('"+fec+"','yyyy-mm-dd hh24:mi:ss')";
						maxDate = (Date) CenbdmMedicionS.maxByCriteria(hd.getConn(), stWhere, "FECHA");
						if (maxDate == null) {
                            
                            newCodMes = 0L;
							nCodMes = (new Long(medidasS.getCodPartMesAgr()-100L)).toString();
							if (nCodMes.substring(4, 6).equals("99")) {
								newCodMes = (new Long(nCodMes)).longValue()-8700L;
							} else {
								newCodMes = (new Long(nCodMes)).longValue();
                            }
							String stWhere1 = "COD_PART_MES_AGR = "+newCodMes + " AND COD_MEDIDA="+medidasS.getCodMedida()+" AND FECHA < TO_DATE('"+fec+"','yyyy-mm-dd hh24:mi:ss')";
							maxDate = (Date) CenbdmMedicionS.maxByCriteria(hd.getConn(), stWhere1, "FECHA");
							if (maxDate == null) {
								String stWhere2 = "COD_MEDIDA="+medidasS.getCodMedida()+" AND FECHA < TO_DATE('"+fec+"','yyyy-mm-dd hh24:mi:ss')";
								maxDate = (Date) CenbdmMedicionS.maxByCriteria(hd.getConn(), stWhere2, "FECHA");
							}
                        }
                        if (maxDate != null) {
							medSPrev = (CenbdmMedicionS) CenbdmMedicionS.read(hd.getConn(), medidasS.getCodPartMesAgr(), medidasS.getCodMedida(), maxDate);
							String f = conversionFecha.format(maxDate);
							if (medSPrev == null) {
								lstPost = CenbdmMedicionS.search(hd.getConn()," cod_part_mes_agr = Cenbdm_F_MesAgrCode( TO_DATE('"+f+"','yyyy-mm-dd hh24:mi:ss'),"+
								sCodPartAgr+") AND "+"COD_MEDIDA="+medidasS.getCodMedida()+" AND FECHA = TO_DATE('"+f+"','yyyy-mm-dd hh24:mi:ss')", "INDICE_BASE");
								if (lstPost != null && !lstPost.isEmpty()) {
									medSPrev = (CenbdmMedicionS)  lstPost.elementAt(0);
                                }
                            }
                            // As in the C block, the old successor is relinked before the
                            // predecessor's INDICE_POSTERIOR is overwritten.
                            if (!medSPrev.isNullIndicePosterior() && medSPrev.getIndicePosterior() != 0L) {
								String wh = "INDICE_BASE = "+medSPrev.getIndicePosterior();
								lstMediciones = CenbdmMedicionS.search(hd.getConn(), wh, null);
								if (lstMediciones != null && !lstMediciones.isEmpty()) {
									CenbdmMedicionS medS = (CenbdmMedicionS)lstMediciones.elementAt(0);
									if (medida.getFIndexAnt().equals("S")) {
                                        medS.setIndiceAnterior(ind_base);
                                    }
									if (medida.getFIndexPost().equals("S")) {
                                        medidasS.setIndicePosterior(medS.getIndiceBase());
                                    }
									medS.update(hd.getConn());
                                }
                            }
							if (medida.getFIndexAnt().equals("S")) {
                                medidasS.setIndiceAnterior(medSPrev.getIndiceBase());
                            }
							if (medida.getFIndexPost().equals("S")) {
                                medSPrev.setIndicePosterior(ind_base);
                            }
							medSPrev.update(hd.getConn());
						} else {
							stWhere3 = "COD_MEDIDA="+medidasS.getCodMedida()+" AND FECHA > TO_DATE('"+fec+"','yyyy-mm-dd hh24:mi:ss')";
							// With no earlier row, the new row is placed before the first later S
							// row.
							maxDate = (Date) CenbdmMedicionS.minByCriteria(hd.getConn(), stWhere3, "FECHA");
							if (maxDate == null) {
								if (medida.getFIndexAnt().equals("S")) {
                                    medidasS.setIndiceAnterior(0L);
                                }
								if (medida.getFIndexPost().equals("S")) {
                                    medidasS.setIndicePosterior(0L);
                                }
							} else { 
								String f = conversionFecha.format(maxDate);
								lstPost = CenbdmMedicionS.search(hd.getConn()," cod_part_mes_agr = Cenbdm_F_MesAgrCode( TO_DATE('"+f+"','yyyy-mm-dd hh24:mi:ss'),"+
								sCodPartAgr+") AND "+"COD_MEDIDA="+medidasS.getCodMedida()+" AND FECHA = TO_DATE('"+f+"','yyyy-mm-dd hh24:mi:ss')", "INDICE_BASE");
								if (lstPost != null && !lstPost.isEmpty()) {
									medSPrev = (CenbdmMedicionS)  lstPost.elementAt(0);
									if (medida.getFIndexAnt().equals("S")) {
										medidasS.setIndiceAnterior(0L);
										medSPrev.setIndiceAnterior(ind_base);
										medSPrev.update(hd.getConn());
                                    }
									if (medida.getFIndexPost().equals("S")) {
                                        medidasS.setIndicePosterior(medSPrev.getIndiceBase());
                                    }
								} else {
									if (medida.getFIndexAnt().equals("S")) {
                                        medidasS.setIndiceAnterior(0L);
                                    }
									if (medida.getFIndexPost().equals("S")) {
                                        medidasS.setIndicePosterior(0L);
                                    }
                                }
                            }
                        }
                    }
					// A null INDICE_BASE means this row is not in any chain.
					if (ind_base != 0L) {
						medidasS.setIndiceBase(ind_base);
					} else {
						medidasS.setNullIndiceBase();
                    }
					medidasS.update(hd.getConn());
        }
              
				} catch (SQLException e) {
                    throw new BusinessRuleException( -100L , ((CenBdiResourceBundle)rb).getString("ErrorWhileOperatingDatabase"),   e.toString()  );
                } catch( Exception e ) {
                    e.printStackTrace();
                    throw new BusinessRuleException( e.getMessage() , -1 );
                }
      }


		/**
		 * Only the exact value "S" counts as updatable. Any other value, lowercase included, gives
		 * false.
		 */
		public static boolean isUpdatable(CenbdmMedidas medida) {
			return ( medida.getFModificable().equals("S") );
		}
    
		/**
		 * Only the exact value "S" counts as protected.
		 */
		public static boolean isProtected(CenbdmMedidas medida) {
			return ( medida.getFProtegida().equals("S") );
		}

  /**
   * Passes true for the final flag of the eight-argument overload.
   */
  public static void deleteMeasure(Long codMeasure, Timestamp dateTime, Long calenDesp,
                                      Long opLock, Connection conn, ResourceBundle errorBundle,
                                      CenRqHeaderData header)
            throws BusinessRuleException {

        deleteMeasure(codMeasure, dateTime, calenDesp, opLock, conn, errorBundle, header,true);
    }

}
