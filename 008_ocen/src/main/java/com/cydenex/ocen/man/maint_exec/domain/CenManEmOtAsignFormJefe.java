/*
 * Links the documents named by ID_DOCUM_PLANTILLA on work-permit rows (CenmanEmOtPermTrabData) to
 * work orders, and copies those documents and their signatures when a work chief is set or a
 * permit is handed over. Each public entry point walks permit rows. The order's plant id, looked
 * up in the cycle and nuclear lists from CenManShared, decides what happens. The row either reuses
 * a document already used by the same permit in another order or gets a per-chief copy from
 * duplicarDocsOt or duplicarDocsOtPerm. asociarDocsOt, addToPaquete and the copy helpers link
 * documents to orders, and duplicarFirmas copies signatures between orders. All work goes through
 * the passed Connection, and only asignarJefeDescWF commits.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.persistence.CenbdtDocEntidadesDocum;
import com.cydenex.ocen.bdi.persistence.CenbdtDocTipoEntidad;
import com.cydenex.ocen.bdi.persistence.CenbdtDocsFirmaEntidad;
import com.cydenex.ocen.bdi.persistence.CenbdtDocumentos;
import com.cydenex.ocen.bdi.persistence.CenbdtFirmDocsTipoFirma;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmConfigAccEstados;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtDocExt;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPermTrabData;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanPersonal;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.gcss.GcssUser;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

/**
 * Holds only static methods and string constants, so no state survives between calls. Every query
 * is built as a SQL condition string and passed to the entity classes' search methods.
 */
public class CenManEmOtAsignFormJefe 
{	
   	/**
   	 * Fragments appended to SQL WHERE strings. Those whose text starts with " AND" or " para"
   	 * carry a leading space, so they can follow a numeric id directly.
   	 */
   	private static final String _AND_ID_DOCUM_PLANT=" AND ID_DOCUM_PLANTILLA = ";
	private static final String ID_OT_EQ="ID_OT = ";
	private static final String _PARA_ID_OT_EQ=" para id_ot = ";
	private static final String _ID_PERM_TRAB_EQ="ID_PERM_TRABAJO = ";
	private static final String _AND_ID_TIPO_ENT_EQ=" AND ID_TIPO_ENTIDAD = ";
	private static final String _ID_ENTIDAD="ID_ENTIDAD = ";
	private static final String _AND_ID_DOCUM_EQ=" AND ID_DOCUM = ";
	/**
	 * Document status compared with getCodEstadoDocum. In asignarJefeDescWF, a template document
	 * with any other status skips the permit row. A copied document with another status is treated
	 * as not copied.
	 */
	private static final String _COD_VIGOR="VIG";
	/**
	 * An already quoted, comma-separated list that goes straight inside an IN clause in
	 * duplicarFirmas, so each entry must keep its single quotes.
	 */
	private static final String _TIPOS_FIRMAS="'PTC','PTCNC'";
	
    /**
     * Sets the chief derived from user lIdJefePersNew on every permit row of pOt. Then, for each
     * row of pOt in a configured state, it takes documents from rows of the same permit in other
     * orders. If another order's row shares permit and chief, its document is shared as is.
     * Otherwise cycle plants copy documents per chief, and nuclear plants share or copy them
     * according to the responsible post. Nothing is committed here, and request only supplies the
     * audit user id.
     */
    public static void asignarFormJefe(long lIdJefePersNew,
                                         CenmanEmOrdenTrabajo pOt,
                                         Connection conn,
                                         Request request)
        throws CenBusinessRuleException, SQLException,
             GcgcCorruptedRegisterException,
             InvalidRequest
    {
        // Will hold the configured states joined with commas, for the IN clause on ID_ESTADO.
        StringBuffer strBuffInEst = new StringBuffer(20);
        CenmanEmOtPermTrabData pOtPt = null;
        CenmanEmOtPermTrabData pOtPtAsoc = null;
        CenmanEmOtPermTrabData pOtPtNew = null;
        // One timestamp shared by every update made during this call.
        Date dFecAct = new Date(System.currentTimeMillis());
        // States come as one semicolon-separated string. Each part is placed unquoted in an IN
        // clause on ID_ESTADO, so it has to be valid SQL on its own.
        String[] strEstados = CenManShared.getListaEstAsignForm().split(";");
        List<String> lstEstados = Arrays.asList(strEstados);
        // Stays 0 when no personnel record or no matching user is found. In that case no permit
        // row gets a new chief, and the later searches use the chief ids already stored.
        long lIdJefeTrab = 0;
        // Personnel code appended to the codes of copied documents. It stays empty when no
        // personnel record matches.
        String strCodJefe = "";
        
        // Maps the user id to a personnel record by comparing the user's login name with either
        // COD_PERSONAL or OBSERVACIONES.
        GcssUser user = GcssUser.read(conn,lIdJefePersNew);
        Vector pPersList =  CenmanPersonal.search(conn,
      		  "COD_PERSONAL = '"+escaparLiteral(user.getLoginName())+"' OR OBSERVACIONES = '"+escaparLiteral(user.getLoginName())+"'", null);
        CenmanPersonal pPers = null;
        // When several personnel records match, the loop leaves pPers at the last one in the
        // search result.
        for (int i = 0; i < pPersList.size(); i++){
            pPers = (CenmanPersonal)pPersList.get(i);
        }
        
        if (pPers!=null)
        {
        	strCodJefe = pPers.getCodPersonal();
			// Goes back from the personnel code to a user account and takes the first user whose
			// login equals COD_PERSONAL. Example: if login U1 matched only through OBSERVACIONES
			// and COD_PERSONAL is P5, the chief id stored is the id of the user with login P5, not
			// lIdJefePersNew.
			List lstUser = GcssUser.search(conn,
					"LOGIN_NAME = '" + escaparLiteral(pPers.getCodPersonal()) + "'", null);
			if (!lstUser.isEmpty()) {
				GcssUser pUser = (GcssUser) lstUser.get(0);
				lIdJefeTrab = pUser.getUserId();
				
				//Asignacion de Jefe de Trabajo
				List lstPermTrab = CenmanEmOtPermTrabData.search(conn,ID_OT_EQ
								+ pOt.getIdOt(), null);
				// Every permit row of the order gets the chief, whatever its state. This runs
				// before the state-filtered search below, so the rows loaded there already carry
				// the new chief id used in their own searches.
				int iTamPermTrab = lstPermTrab.size();
				for (int i = 0; i < iTamPermTrab; i++)
				{
					pOtPt = (CenmanEmOtPermTrabData) lstPermTrab.get(i);
					pOtPt.setIdJefeTrabajoOt(lIdJefeTrab);
					pOtPt.setUpdateDateExtended(dFecAct);
					pOtPt.setUpdateProgram(CenManEmOtAsignFormJefe.class.getName());
					pOtPt.setUpdateUser(String.valueOf(request.getUser().getId()));
					pOtPt.update(conn);
				}
			}
		}
        
        // Plant id lists of the cycle and nuclear groups. An order's plant is matched by its
        // decimal string, so "12" matches plant 12. A plant in both lists goes through both
        // branches for the same row.
        String[] strNodosCiclos = CenManShared.getManIdCentralCiclos().split(";");
        String[] strNodosNuclear = CenManShared.getManIdCentralNuclear().split(";");
        
        List<String> lstNodosCiclos = Arrays.asList(strNodosCiclos);
    	List<String> lstNodosNuclear = Arrays.asList(strNodosNuclear);
    	
    	int iTamEstados = lstEstados.size();
        // Joins the states with commas. With the setting 3;5 the buffer becomes 3,5.
        for (int i = 0; i < iTamEstados; i++)
        {
            if (i == 0)
            {
                strBuffInEst.append(lstEstados.get(i));
            }
            else
            {
                strBuffInEst.append(',' + lstEstados.get(i));
            }
        }
        // Only this order's rows whose state is in the list are processed. If none match, the
        // method ends after the chief assignment.
        List lstPermTrab = CenmanEmOtPermTrabData.search(conn,ID_OT_EQ + pOt.getIdOt() +
                " AND ID_ESTADO IN (" + strBuffInEst.toString() + ")", null);
        int iTamPermTrab = lstPermTrab.size();        
        if (iTamPermTrab>0)
        {
            for (int i = 0; i < iTamPermTrab; i++)
            {
                pOtPt = (CenmanEmOtPermTrabData) lstPermTrab.get(i);
                
                // Looks for the same permit with the same chief on other orders. Any such row with
                // a document is taken as it is, and the cycle and nuclear branches below are then
                // not used for this row.
                List lstPermTrabAsoc = CenmanEmOtPermTrabData.search(conn,
                        _ID_PERM_TRAB_EQ +pOtPt.getIdPermTrabajo() +
                        " AND ID_JEFE_TRABAJO_OT = "+pOtPt.getIdJefeTrabajoOt()+
                        " AND ID_OT <> "+pOt.getIdOt(), null);
                Log.getInstance().info("[COMUN] Perm Trab Asoc Tam "+lstPermTrabAsoc.size());
                if (!lstPermTrabAsoc.isEmpty())
                {
                    int iTamRegs = lstPermTrabAsoc.size();
                    for (int j = 0; j < iTamRegs; j++)
                    {
                        pOtPtAsoc = (CenmanEmOtPermTrabData) lstPermTrabAsoc.get(j);
                        Log.getInstance().info("[COMUN] Buscando documento "+ pOtPtAsoc.getIdDocumPlantilla() +_PARA_ID_OT_EQ+pOt.getIdOt());
                        // Entries without a document are skipped. Each entry with one is first
                        // linked to the order by asociarDocsOt, which inserts each of its two link
                        // rows only when it is missing.
                        if (!pOtPtAsoc.isNullIdDocumPlantilla())
                        {
                            //Asociando el document a la OT
                            asociarDocsOt(pOt, pOtPtAsoc.getIdDocumPlantilla(), conn,request);
                            // The branch depends on the list index j, not on how many documents
                            // were taken. Index 0 writes into the current row, and any later index
                            // inserts a new row.
                            if (j == 0)
                            {
                            	Log.getInstance().info("[COMUN] Copiando documento en registro existente");
                                // Both columns get the same id here, because the other order's
                                // document is shared, not copied.
                                pOtPt.setIdDocumPlantilla(pOtPtAsoc.getIdDocumPlantilla());
                                pOtPt.setIdDocumDuplicado(pOtPtAsoc.getIdDocumPlantilla());
                                pOtPt.setUpdateDateExtended(dFecAct);
                                pOtPt.setUpdateProgram(CenManEmOtAsignFormJefe.class.getName());
                                pOtPt.update(conn);
                            }
                            else
                            {
                            	Log.getInstance().info("[COMUN] Copiando documento en nuevo registro");
                                // The new row starts as a copy of the current row, so its chief,
                                // state and other fields match it. Only the order, permit and
                                // document ids are set again.
                                pOtPtNew = pOtPt.copy();
                                pOtPtNew.setIdOt(pOt.getIdOt());
                                pOtPtNew.setIdPermTrabajo(pOtPt.getIdPermTrabajo());
                                pOtPtNew.setIdDocumPlantilla(pOtPtAsoc.getIdDocumPlantilla());
                                pOtPtNew.setIdDocumDuplicado(pOtPtAsoc.getIdDocumPlantilla());
                                pOtPtNew.setUpdateDateExtended(dFecAct);
                                pOtPtNew.setUpdateProgram(CenManEmOtAsignFormJefe.class.getName());
                                pOtPtNew.insert(conn);
                                
                                //actualizar CENMAN_EM_ORDEN_TRABAJO
    							CenmanEmOrdenTrabajo ot = CenmanEmOrdenTrabajo.read(conn, pOt
    									.getIdOt());
    							// Marks the order with FLG_DESCARGO whenever an extra permit row
    							// is inserted. The order is read again from the database instead
    							// of using pOt before the update.
    							ot.setFlgDescargo(true);
    							ot.setUpdateDate(dFecAct);
    							ot.setUpdateDateExtended(dFecAct);
    							// The update program written on the order names
    							// CenManEmIntAsocPtOtService, while the permit rows name this
    							// class.
    							ot.setUpdateProgram(CenManEmIntAsocPtOtService.class.getName());
    							ot.setUpdateUser(String.valueOf(request.getUser().getId()));
    							ot.update(conn);
                            }
                        }                                                
                    }
                }
                else
                {
					//Para los documentos en el mismo ciclo:
					if (lstNodosCiclos.contains(String.valueOf(pOt.getIdPlanta())))
					{
						// Cycle plants use as sources all other orders of the same permit in a
						// listed state, whatever their chief, and copy documents per chief instead
						// of sharing them.
						lstPermTrabAsoc = CenmanEmOtPermTrabData.search(conn,
								_ID_PERM_TRAB_EQ + pOtPt.getIdPermTrabajo()
										+ " AND ID_OT <> " + pOt.getIdOt()+
										" AND ID_ESTADO IN ("+ strBuffInEst.toString() + ")", null);
						int iTamRegs = lstPermTrabAsoc.size();
						Log.getInstance().info("[CICLOS] Perm Trab Asoc Tam "+iTamRegs);
						for (int j = 0; j < iTamRegs; j++)
						{
							pOtPtAsoc = (CenmanEmOtPermTrabData) lstPermTrabAsoc.get(j);
							Log.getInstance().info("[CICLOS] Perm Trab Asoc "+
									pOtPtAsoc.getIdPermTrabajo()+_PARA_ID_OT_EQ+pOt.getIdOt());
			                                    
							//Buscando el que ya esta asignado
							if (!pOtPtAsoc.isNullIdDocumPlantilla()&&
                                    pOtPtAsoc.getIdDocumPlantilla()>0)
							{
								// Only positive document ids count as assigned. Null or zero ids
								// are skipped without a log of the document.
								Log.getInstance().info("[CICLOS] Buscando documento "+ pOtPtAsoc.getIdDocumPlantilla() +_PARA_ID_OT_EQ+pOt.getIdOt());
								// Example: sources hold documents 7 (j=0) and 9 (j=1) and no
								// copies exist yet. At j=0 the condition fails, so the current row
								// gets a copy of 7. At j=1 estaDuplicado is false for 9, so a new
								// row gets a copy of 9. A further source with 7 does nothing,
								// because the row filled at j=0 now makes estaDuplicado true and
								// already holds a copy.
								if (!estaDuplicado(pOt.getIdOt(), 
										pOtPtAsoc.getIdDocumPlantilla(), conn)
										&&j>0)
								{
									Log.getInstance().info("[CICLOS] Duplic documento en nuevo registro");
									pOtPtNew = pOtPt.copy();
									pOtPtNew.setIdDocumPlantilla(pOtPtAsoc.getIdDocumPlantilla());
									// duplicarDocsOt creates a new document named with the chief's
									// personnel code and links it to this order. Its id goes into
									// ID_DOCUM_DUPLICADO, while ID_DOCUM_PLANTILLA keeps the
									// source document id.
									pOtPtNew.setIdDocumDuplicado(duplicarDocsOt(pOt.getIdOt(), 
											pOtPtAsoc.getIdDocumPlantilla(), conn,request.getUser().getId(), strCodJefe));
									pOtPtNew.setUpdateDateExtended(dFecAct);
									pOtPtNew.setUpdateProgram(CenManEmOtAsignFormJefe.class.getName());
									pOtPtNew.insert(conn);
									
									//actualizar CENMAN_EM_ORDEN_TRABAJO
	    							CenmanEmOrdenTrabajo ot = CenmanEmOrdenTrabajo.read(conn, pOt
	    									.getIdOt());
	    							ot.setFlgDescargo(true);
	    							ot.setUpdateDate(dFecAct);
	    							ot.setUpdateDateExtended(dFecAct);
	    							ot.setUpdateProgram(CenManEmIntAsocPtOtService.class.getName());
	    							ot.setUpdateUser(String.valueOf(request.getUser().getId()));
	    							ot.update(conn);
								}
								else
								{
									// Fills the current row only while it has no copy, so later
									// sources with other documents do not overwrite it.
									if (pOtPt.isNullIdDocumDuplicado())
									{
										Log.getInstance().info("[CICLOS] Duplic documento en registro existente");
										pOtPt.setIdDocumPlantilla(pOtPtAsoc.getIdDocumPlantilla());
										pOtPt.setIdDocumDuplicado(duplicarDocsOt(pOt.getIdOt(), 
												pOtPtAsoc.getIdDocumPlantilla(), conn,
												request.getUser().getId(), strCodJefe));
										pOtPt.setUpdateDateExtended(dFecAct);
										pOtPt.setUpdateProgram(CenManEmOtAsignFormJefe.class.getName());
										pOtPt.update(conn);
									}
								}
							}
						}
					}

					//Para NUCLEAR
					if (lstNodosNuclear.contains(String.valueOf(pOt.getIdPlanta())))
					{
						// Nuclear plants first look for other orders of the same permit, in a
						// listed state, whose responsible post equals this row's chief.
						lstPermTrabAsoc = CenmanEmOtPermTrabData.search(conn,
								_ID_PERM_TRAB_EQ + pOtPt.getIdPermTrabajo() +
								" AND ID_OT <> " + pOt.getIdOt()+
								" AND ID_ESTADO IN ("+ strBuffInEst.toString() + ") AND ID_PUESTO_TRAB_RESP = "
										+ pOtPt.getIdJefeTrabajoOt(), null);
						int iTamRegs = lstPermTrabAsoc.size();
						Log.getInstance().info("[NUCLEAR] Perm Trab Asoc Tam "
								+ iTamRegs);
						if (iTamRegs>0)
						{
							for (int j = 0; j < iTamRegs; j++)
							{
								// Unlike the cycle branch, the found document is shared: it is
								// linked to the order and stored on the permit row without making
								// a copy.
								pOtPtAsoc = (CenmanEmOtPermTrabData) lstPermTrabAsoc.get(j);
								Log.getInstance().info("[NUCLEAR] Perm Trab Asoc "+
										pOtPtAsoc.getIdPermTrabajo()+_PARA_ID_OT_EQ+pOt.getIdOt());
								
								//Asociando el document a la OT
                                asociarDocsOt(pOt, pOtPtAsoc.getIdDocumPlantilla(), conn,request);
								
                                // At index 0 only ID_DOCUM_DUPLICADO of the current row changes.
                                // Its ID_DOCUM_PLANTILLA keeps whatever it held before.
                                if (j == 0)
                                {
                                    //Se copia los datos al primer PT
                                    pOtPt.setIdDocumDuplicado(pOtPtAsoc.getIdDocumPlantilla());
                                    pOtPt.setUpdateDateExtended(dFecAct);
                                    pOtPt.setUpdateProgram(CenManEmOtAsignFormJefe.class.getName());
                                    pOtPt.update(conn);
                                }
								else
								{
									// Each later match becomes a new row of this permit that holds
									// the source document in both id columns.
									pOtPtNew = pOtPt.copy();
									pOtPtNew.setIdDocumPlantilla(pOtPtAsoc.getIdDocumPlantilla());
									pOtPtNew.setIdDocumDuplicado(pOtPtAsoc.getIdDocumPlantilla());
									pOtPtNew.setUpdateDateExtended(dFecAct);
									pOtPtNew.setUpdateProgram(CenManEmOtAsignFormJefe.class.getName());
									pOtPtNew.insert(conn);
									
									//actualizar CENMAN_EM_ORDEN_TRABAJO
	    							CenmanEmOrdenTrabajo ot = CenmanEmOrdenTrabajo.read(conn, pOt
	    									.getIdOt());
	    							ot.setFlgDescargo(true);
	    							ot.setUpdateDate(dFecAct);
	    							ot.setUpdateDateExtended(dFecAct);
	    							ot.setUpdateProgram(CenManEmIntAsocPtOtService.class.getName());
	    							ot.setUpdateUser(String.valueOf(request.getUser().getId()));
	    							ot.update(conn);
								}
							}
						}
						else
						{	//Busco cuyo Jefe de trabajo sea el responsable igual al de esta OT en alguno de los PT
							// Fallback when no such order exists: rows of the same permit on other
							// orders whose chief equals their own responsible post, with no state
							// filter.
							lstPermTrabAsoc = CenmanEmOtPermTrabData.search(conn,
									_ID_PERM_TRAB_EQ + pOtPt.getIdPermTrabajo() +
									" AND ID_JEFE_TRABAJO_OT is not null "+
									" AND ID_OT <> " + pOt.getIdOt()+
									" AND ID_JEFE_TRABAJO_OT = ID_PUESTO_TRAB_RESP", null);
							iTamRegs = lstPermTrabAsoc.size();
							if (iTamRegs>0)
							{
								for (int j = 0; j < iTamRegs; j++)
								{
									pOtPtAsoc = (CenmanEmOtPermTrabData) lstPermTrabAsoc.get(j);
									// A source is used only when getFlgReglasOro is set and this
									// order holds no copy of its document yet. Each source that
									// passes is copied for this chief through duplicarDocsOt.
									if (pOtPtAsoc.getFlgReglasOro() && 
											!estaDuplicado(pOt.getIdOt(), 
											pOtPtAsoc.getIdDocumPlantilla(), conn))
									{
										// If the source at index 0 fails the check above, the
										// current row is left unchanged, and later sources that
										// pass still insert new rows.
										if (j == 0)
										{
											pOtPt.setIdDocumPlantilla(pOtPtAsoc.getIdDocumPlantilla());
			                                pOtPt.setIdDocumDuplicado(duplicarDocsOt(pOt.getIdOt(), 
			                                		pOtPtAsoc.getIdDocumPlantilla(), conn,
			                                		request.getUser().getId(), strCodJefe));
			                                pOtPt.setUpdateDateExtended(dFecAct);
			                                pOtPt.setUpdateProgram(CenManEmOtAsignFormJefe.class.getName());
			                                pOtPt.update(conn);
										}
										else
										{
											pOtPtNew = pOtPt.copy();
			                                pOtPtNew.setIdDocumPlantilla(pOtPtAsoc.getIdDocumPlantilla());
			                                pOtPtNew.setIdDocumDuplicado(duplicarDocsOt(pOt.getIdOt(), 
			                                		pOtPtAsoc.getIdDocumPlantilla(), conn,
			                                		request.getUser().getId(), strCodJefe));
			                                pOtPtNew.setUpdateDateExtended(dFecAct);
			                                pOtPtNew.setUpdateProgram(CenManEmOtAsignFormJefe.class.getName());
			                                pOtPtNew.insert(conn);
											
			                                //actualizar CENMAN_EM_ORDEN_TRABAJO
			            					CenmanEmOrdenTrabajo ot = CenmanEmOrdenTrabajo.read(conn, pOt
			            							.getIdOt());
			            					ot.setFlgDescargo(true);
			            					ot.setUpdateDate(dFecAct);
			            					ot.setUpdateDateExtended(dFecAct);
			            					ot.setUpdateProgram(CenManEmIntAsocPtOtService.class.getName());
			            					ot.setUpdateUser(String.valueOf(request.getUser().getId()));
			            					ot.update(conn);
										}
									}
								}
							}
						}
					}
                }
            }
        }
    }
        
    /**
     * Returns true when order lIdOt already has a permit row holding a copy of lIdDocumPlant,
     * meaning a row with that template id and a non-null ID_DOCUM_DUPLICADO. The callers use it to
     * avoid copying the same source document twice into one order.
     */
    private static boolean estaDuplicado(long lIdOt, long lIdDocumPlant, Connection conn) 
    	throws SQLException, CenBusinessRuleException 
    {
		boolean booRetorno = false;
		List lstPermTrabAsoc = 
			CenmanEmOtPermTrabData.search(conn, ID_OT_EQ + lIdOt +
					_AND_ID_DOCUM_PLANT + lIdDocumPlant+
					" AND ID_DOCUM_DUPLICADO IS NOT NULL", null);
		if (!lstPermTrabAsoc.isEmpty())
		{
			booRetorno = true;
		}
		return booRetorno;
	}
    
	/**
	 * Completes document assignment for every row of permit lIdDescargo across all orders.
	 * lIdJefeFirma gives the personnel code used in copy names, lstIdDocums the documents for
	 * nuclear rows, and lUserId the audit user. A cycle row without a copy reuses the copy of
	 * another row with the same chief, or gets a new copy. Nuclear rows whose chief is also the
	 * responsible post receive each listed document. Nothing is committed here.
	 */
	public static void asignarJefeDescEnt (long lIdDescargo, long lIdJefeFirma,
                                      List<Long> lstIdDocums,                                      
                                      Connection conn,
                                      long lUserId)
        throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException
    {
        String[] strNodosCiclos = CenManShared.getManIdCentralCiclos().split(";");
        String[] strNodosNuclear = CenManShared.getManIdCentralNuclear().split(";");
    	List<String> lstNodosCiclos = Arrays.asList(strNodosCiclos);
    	List<String> lstNodosNuclear = Arrays.asList(strNodosNuclear);
    	Date dFecAct = new Date(System.currentTimeMillis());
    	String strCodJefe = "";
    	
		// Read before the loop, so a null lstIdDocums fails here even for permits that have no
		// nuclear rows.
		int iTamDocs =  lstIdDocums.size();
		
		GcssUser user = GcssUser.read(conn,lIdJefeFirma);
		Vector pPersList =  CenmanPersonal.search(conn,
      		  "COD_PERSONAL = '"+escaparLiteral(user.getLoginName())+"' OR OBSERVACIONES = '"+escaparLiteral(user.getLoginName())+"'", null);
        CenmanPersonal pPers = null;
        // Unlike asignarFormJefe, the code is taken from the last non-null match, and no user id
        // lookup follows.
        for (int i = 0; i < pPersList.size(); i++){
            pPers = (CenmanPersonal)pPersList.get(i);
            if (pPers!=null)
            {
            	strCodJefe = pPers.getCodPersonal();
            }
        }
    	
    	// All rows of the permit, in every order and every state.
    	List lstPermTrabAsoc = CenmanEmOtPermTrabData.search(conn,
        		 _ID_PERM_TRAB_EQ + lIdDescargo, null);				    	
    	CenmanEmOtPermTrabData pPermAsocData = null;
    	Log.getInstance().info("Asignar formularios a descargo entregado, id_ptcc = "+lIdDescargo);
    	
    	int iTamDesc = lstPermTrabAsoc.size();
    	for (int i = 0; i < iTamDesc ; i++)
    	{
    		pPermAsocData = (CenmanEmOtPermTrabData)lstPermTrabAsoc.get(i);
    		Log.getInstance().info("[COMUN] Asignar formularios a descargo entregado, id_ot = "+pPermAsocData.getIdOt());
			//Para los documentos en el mismo ciclo:
			if (lstNodosCiclos.contains(String.valueOf(pPermAsocData.getIdPlanta())) && 
					!pPermAsocData.isNullIdJefeTrabajoOt())
			{
				Log.getInstance().info("[CICLOS] Asignar docs a descargo entregado, id_ptcc = "+lIdDescargo);
				// Zero is treated as no copy, just like null.
				if (pPermAsocData.isNullIdDocumDuplicado()||
						pPermAsocData.getIdDocumDuplicado()==0)
				{
					// Looks for a row of this permit and chief that already holds a copy. Rows are
					// updated through the same connection, so an earlier iteration's copy is
					// visible. Example: rows A and B share a chief and have no copy. A gets a new
					// copy with id 50, and when B is reached this search finds A, so B also gets
					// 50.
					List lstPermTrabAsocOtJefe = CenmanEmOtPermTrabData.search(conn,
                            _ID_PERM_TRAB_EQ + lIdDescargo +
                            " AND ID_JEFE_TRABAJO_OT = "+pPermAsocData.getIdJefeTrabajoOt()+
                            " AND ID_DOCUM_DUPLICADO IS NOT NULL", "ID_JEFE_TRABAJO_OT");
					int iTamJefe = lstPermTrabAsocOtJefe.size();
                    if (iTamJefe==0)
					{
                        Log.getInstance().info("[CICLOS][1] Duplicando docum, id_docum = "+
                                pPermAsocData.getIdDocumPlantilla());
						// duplicarDocsOt names the copy after the source document code plus the
						// chief code, and links it to the row's own order.
						pPermAsocData.setIdDocumDuplicado(
								duplicarDocsOt(pPermAsocData.getIdOt(), 
										pPermAsocData.getIdDocumPlantilla(), conn, lUserId, strCodJefe));
						pPermAsocData.setUpdateDateExtended(dFecAct);
						pPermAsocData.setUpdateProgram(CenManEmOtAsignFormJefe.class.getName());
						pPermAsocData.setUpdateUser(String.valueOf(lUserId));
						pPermAsocData.update(conn);
					}
					else
					{
						// Reuses the copy of the first row found, so the current row points to the
						// same document as the other rows of its chief for this permit.
						CenmanEmOtPermTrabData pOtPermTrabNew = (CenmanEmOtPermTrabData)lstPermTrabAsocOtJefe.get(0);
						Log.getInstance().info("[CICLOS][2] Actualizando docum, id_docum = "+pOtPermTrabNew.getIdDocumPlantilla());
	                    pPermAsocData.setIdDocumDuplicado(
	                            pOtPermTrabNew.getIdDocumDuplicado());
	                    pPermAsocData.setUpdateDateExtended(dFecAct);
	                    pPermAsocData.setUpdateProgram(CenManEmOtAsignFormJefe.class.getName());
	                    pPermAsocData.setUpdateUser(String.valueOf(lUserId));
	                    pPermAsocData.update(conn);
					}
				}
			}
			
			//Para NUCLEAR, cuando el Jefe de Trabajo es el responsable del PT
			if (lstNodosNuclear.contains(String.valueOf(pPermAsocData.getIdPlanta())) && 
					!pPermAsocData.isNullIdJefeTrabajoOt() && 
					!pPermAsocData.isNullIdPuestoTrabResp())
			{
				// Nuclear rows are handled only when the chief and the responsible post hold the
				// same id.
				if (pPermAsocData.getIdJefeTrabajoOt()==pPermAsocData.getIdPuestoTrabResp())
				{
					Log.getInstance().info("[NUCLEAR] Asignar formularios a descargo entregado, id_ptcc = "+lIdDescargo);
					Long lIdDocum;
					for (int j = 0; j < iTamDocs; j++)
					{
						lIdDocum = lstIdDocums.get(j);
						Log.getInstance().info("[NUCLEAR] Asignar docs a descargo entregado, id_docum = "+lIdDocum);
						// Skips a document equal to the row's current template id. Because index 0
						// overwrites that id, later documents are compared with the first listed
						// one. Example: template 5 and list [10, 20]: j=0 sets the row to 10, and
						// j=1 inserts a row with 20. With the template already 10, j=0 is skipped
						// and j=1 still inserts 20.
						if (pPermAsocData.isNullIdDocumPlantilla()||
								pPermAsocData.getIdDocumPlantilla()==0||
								pPermAsocData.getIdDocumPlantilla()!=lIdDocum.longValue())
						{
						    // Only index 0 writes into the existing row. The listed id goes into
						    // both columns, and no copy of the document is made.
						    if (j == 0)
	                        {
                                Log.getInstance().info("[NUCLEAR][0] Duplicando documento, id_docum = "+lIdDocum);
                                pPermAsocData.setIdDocumPlantilla(lIdDocum);
                                pPermAsocData.setIdDocumDuplicado(lIdDocum);
                                pPermAsocData.setUpdateDateExtended(dFecAct);
                                pPermAsocData.setUpdateProgram(CenManEmOtAsignFormJefe.class.getName());
                                pPermAsocData.setUpdateUser(String.valueOf(lUserId));
                                pPermAsocData.update(conn);
	                        }
						    else
						    {
		                        Log.getInstance().info("[NUCLEAR][1] Duplicando documento, id_docum = "+lIdDocum);
	                            // The new row is copied after any index 0 update, so it keeps the
	                            // row's order, state and chief, and only its document ids are
	                            // replaced.
	                            CenmanEmOtPermTrabData pOtPermTrabNew = pPermAsocData.copy();
		                        pOtPermTrabNew.setIdDocumPlantilla(lIdDocum);
		                        pOtPermTrabNew.setIdDocumDuplicado(lIdDocum);
		                        pOtPermTrabNew.setUpdateDateExtended(dFecAct);
		                        pOtPermTrabNew.setUpdateProgram(CenManEmOtAsignFormJefe.class.getName());
		                        pOtPermTrabNew.setUpdateUser(String.valueOf(lUserId));
		                        pOtPermTrabNew.insert(conn);
//								actualizar CENMAN_EM_ORDEN_TRABAJO
		                        CenmanEmOrdenTrabajo ot = CenmanEmOrdenTrabajo.read(conn, pPermAsocData.getIdOt());
		        					ot.setFlgDescargo(true);
		        					ot.setUpdateDate(dFecAct);
		        					ot.setUpdateDateExtended(dFecAct);
		        					ot.setUpdateProgram(CenManEmIntAsocPtOtService.class.getName());
		        					ot.setUpdateUser(String.valueOf(lUserId));
		        				ot.update(conn);
						    }							
						}
					}
				}
			}
    	}
    }
	
	/**
	 * Asigna los documentos de los permisos de trabajo recibidos y duplica
	 * sus firmas en la OT indicada.
	 * */
	public static void asignarJefeDescWF (List lstPermTrabAsoc,                                      
                                      Connection conn,
                                      long lUserId,
                                      CenmanEmOrdenTrabajo pOt,
                                      String strAccion)
        throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException
    {
        // Processes each given permit row whose document is in force and whose state is listed.
        // For cycle or nuclear plants the row gets a new per-chief copy or an existing copy, and
        // the signatures of the row's own order are copied onto pOt. A new copy or reuse also
        // needs a CenmanEmConfigAccEstados entry for strAccion and the order's state and motive.
        String[] strNodosCiclos = CenManShared.getManIdCentralCiclos().split(";");
        String[] strNodosNuclear = CenManShared.getManIdCentralNuclear().split(";");
        //Recuperamos los estados de CTE y los guardamos en un array
        String[] strEstados = CenManShared.getListaEstAsignForm().split(";");
        //Metemos en una lista el array con esos estados
        List<String> lstEstados = Arrays.asList(strEstados);
    	List<String> lstNodosCiclos = Arrays.asList(strNodosCiclos);
    	List<String> lstNodosNuclear = Arrays.asList(strNodosNuclear);
    	
    	StringBuffer strBuffInEst = new StringBuffer(20);
    	Date dFecAct = new Date(System.currentTimeMillis());
    	// Declared outside the loop, so a row without a chief, or whose chief has no personnel
    	// record, keeps the code found for an earlier row. Before any row sets it, the code is
    	// empty.
    	String strCodJefe = "";
    				    	
    	Log.getInstance().info("OT Recibida:"+ pOt.getIdOt());
    	// Logging only; the rows are processed in the loop further down.
    	for (int i = 0; i < lstPermTrabAsoc.size(); i++) 
		{
    		CenmanEmOtPermTrabData pPermAsocData = (CenmanEmOtPermTrabData)lstPermTrabAsoc.get(i);
    		Log.getInstance().info("PT Recibido:"+pPermAsocData.getIdPermTrabajo());
    	}
    	for (int i = 0; i < lstEstados.size(); i++) 
		{
            if (i == 0)
            {
                strBuffInEst.append(lstEstados.get(i));
            }
            else
            {
                strBuffInEst.append(',' + lstEstados.get(i));
            }
        }
    	CenmanEmOtPermTrabData pPermAsocData = null;
    	
    	for (int i = 0; i < lstPermTrabAsoc.size(); i++) 
		{
    		pPermAsocData = (CenmanEmOtPermTrabData)lstPermTrabAsoc.get(i);
    		Log.getInstance().info("[COMUN] Asignar formularios a descargo, id_ot = "+pPermAsocData.getIdOt());
    		// The chief's user id is read back as a user, and its login is matched to a personnel
    		// record as in the other entry points. The last non-null match wins.
    		if(!pPermAsocData.isNullIdJefeTrabajoOt())
    		{
    			Log.getInstance().info("[COMUN] Tiene Jefe de Trabajo");
    			GcssUser user = GcssUser.read(conn,pPermAsocData.getIdJefeTrabajoOt());
    			// A null user only logs a message, and the row is still processed with the
    			// previous strCodJefe.
    			if (user!=null)
    			{
		    		Vector pPersList =  CenmanPersonal.search(conn,"COD_PERSONAL = '"+escaparLiteral(user.getLoginName())+"' OR OBSERVACIONES = '"+escaparLiteral(user.getLoginName())+"'", null);
		    		CenmanPersonal pPers = null;
		    		for (int j = 0; j < pPersList.size(); j++)
				    {
				        pPers = (CenmanPersonal)pPersList.get(j);
				        if (pPers!=null)
				        {
				        	strCodJefe = pPers.getCodPersonal();
				        }
				    }
    			}
    			else
    			{
    				Log.getInstance().info("No existe el usuario con id: "+pPermAsocData.getIdJefeTrabajoOt());
    			}
    		}
    		// Rows without a template document, or with id 0, are skipped entirely.
    		if(!pPermAsocData.isNullIdDocumPlantilla() && pPermAsocData.getIdDocumPlantilla()!=0)
    		{    			
    			Log.getInstance().info("[COMUN] Tiene ID_DOCUM_PLANTILLA");
    			// Only documents in force (status VIG) are processed. Any other status skips the
    			// row.
    			CenbdtDocumentos doc = CenbdtDocumentos.read(conn, pPermAsocData.getIdDocumPlantilla());
    			if (doc.getCodEstadoDocum().equals(_COD_VIGOR))
    			{
    				Log.getInstance().info("[COMUN] El documento est\u00ef\u00bf\u00bd en Vigor");
    				Log.getInstance().info("[COMUN] El estado del PT es: "+String.valueOf(pPermAsocData.getIdEstado()));
    				// comprobarCTEs only writes the row and the configured lists to the log and
    				// changes no data.
    				comprobarCTEs(lstNodosCiclos, lstNodosNuclear, lstEstados,
							pPermAsocData);
    				
    				// The same state filter used as an IN clause in asignarFormJefe, checked here
    				// in memory against the row's state id as a string.
    				if (Arrays.asList(strEstados).contains(String.valueOf(pPermAsocData.getIdEstado())))
    				{
    					Log.getInstance().info("[COMUN] El estado del PT est\u00ef\u00bf\u00bd en la CTE");
    					if (!pPermAsocData.isNullFlgAutorizado())
	    					Log.getInstance().info("[COMUN] Autorizado:"+pPermAsocData.getFlgAutorizado());
	    				else
	    					Log.getInstance().info("[COMUN] Autorizado: false");
    				
	    				//Para los documentos en el mismo ciclo:
						if (Arrays.asList(strNodosCiclos).contains(String.valueOf(pPermAsocData.getIdPlanta())) && 
								pPermAsocData.getFlgAutorizado()) 
						{
							// Cycle rows are handled only when getFlgAutorizado is true, besides
							// having their plant in the cycle list.
							Log.getInstance().info("[CICLOS] Es de Ciclos");
				    		//Se recupera si el documento tiene duplicado, y si es así, si este documento está en vigor también
				    		CenbdtDocumentos docDupli = null;
				    		// A copy counts as done only when the copied document is itself in
				    		// force. If it has another status, the row goes to the copy or reuse
				    		// path, as if no copy existed.
				    		boolean docDupVigor = false;
				    		if (!pPermAsocData.isNullIdDocumDuplicado()){
				    			docDupli = CenbdtDocumentos.read(conn, pPermAsocData.getIdDocumDuplicado());
				    			// When the copy is in force, only the signatures move, from the
				    			// row's order to pOt. No document is created or linked.
				    			if (docDupli.getCodEstadoDocum().equals(_COD_VIGOR))
				    				docDupVigor = true;
				    		}
							//Se comprueba si ya se ha duplicado el documento
							if (!pPermAsocData.isNullIdDocumDuplicado() && docDupVigor){
								//Si ya tiene documento duplicado en vigor, solo se duplican las firmas
				    			duplicarFirmas(pPermAsocData.getIdOt(),
										pOt.getIdOt(), conn, lUserId);
				    		}else{		    		
								//Si no, se debe duplicar o comprobar si ya se ha duplicado 
								//anteriormente en otro PT
								if(!pPermAsocData.isNullIdJefeTrabajoOt())
								{
									// A new copy or a reused copy needs the row's chief and a
									// configuration entry for strAccion and the order's state and
									// motive. Without a matching entry nothing is done for this
									// row.
									Log.getInstance().info("[CICLOS] Asignar docs a descargo, id_ptcc = "+pPermAsocData.getIdPermTrabajo());
									
									//Se recupera la OT de este PT para ver si tiene permisos de acceso.
									CenmanEmOrdenTrabajo ot = CenmanEmOrdenTrabajo.read(conn, pPermAsocData.getIdOt());
									
									// The hierarchical subquery starts at the order's element and
									// at each step moves to the element whose cod_funcional equals
									// the previous one's cod_funcional_padre. It collects the
									// element and all its ancestors, so a configuration entry on
									// any of them allows the action.
									Log.getInstance().info("[CICLOS] COD_ACCION: "+strAccion+", COD_ESTADO: "+ot.getCodEstado()+
											", COD_MOTIVO: "+ot.getCodMotivo());
									
									//Recupero los permisos sobre la CENMAN_EM_CONFIG_ACC_ESTADOS
									Vector accEstados = CenmanEmConfigAccEstados.search(conn, "COD_ACCION = '"+ escaparLiteral(strAccion) + "' AND COD_ESTADO = '"+ 
											escaparLiteral(ot.getCodEstado())+"' AND COD_MOTIVO = '"+escaparLiteral(ot.getCodMotivo())+"' AND ID_SECUENCIAL_ELEMENTOS IN " +
													"(SELECT id_secuencial_elementos FROM cenbde_elementos START WITH id_secuencial_elementos = "+
													ot.getIdSecuencialElementos()+" CONNECT BY PRIOR cod_funcional_padre = cod_funcional)", null);
									//Se comprueba si la accion está en CENMAN_EM_CONFIG_ACC_ESTADOS
									if(!accEstados.isEmpty())
									{	
										Log.getInstance().info("[CICLOS]Se han encontrado datos en ConfigAccEstados");
				                        
										// Looks for another order's row of the same permit and
										// chief that already holds a copy. The row's own order is
										// excluded by ID_OT.
										List lstPermTrabAsocOtJefe = CenmanEmOtPermTrabData
												.search(
														conn,
														_ID_PERM_TRAB_EQ
																+ pPermAsocData
																		.getIdPermTrabajo()
																+ " AND ID_JEFE_TRABAJO_OT="
																+ pPermAsocData
																		.getIdJefeTrabajoOt()
																+ " AND ID_DOCUM_DUPLICADO IS NOT NULL"
																+ " AND ID_OT <> "
																+ pPermAsocData
																		.getIdOt(),
														"ID_JEFE_TRABAJO_OT");
										// None found: the row gets a new document, coded from the
										// document type, the permit code and the chief code.
										if(lstPermTrabAsocOtJefe.size()==0)
										{
											Log.getInstance().info("[CICLOS][1] Duplicando docum, id_docum = "+
			                                         pPermAsocData.getIdDocumPlantilla());
		                                
		                                    // duplicarDocsOtPerm already links the new copy to the
		                                    // row's order in both link tables before the row is
		                                    // updated.
		                                    pPermAsocData.setIdDocumDuplicado(
		                                            duplicarDocsOtPerm(pPermAsocData.getIdOt(), 
		                                                pPermAsocData.getIdDocumPlantilla(), conn, lUserId, strCodJefe
		                                                ,pPermAsocData));
		                                    pPermAsocData.setUpdateDateExtended(dFecAct);
		                                    pPermAsocData.setUpdateProgram(CenManEmOtAsignFormJefe.class.getName());
		                                    pPermAsocData.setUpdateUser(String.valueOf(lUserId));
		                                    pPermAsocData.update(conn);
		                                    // The row update is committed before the package link
		                                    // and the signature copy. Those later inserts stay
		                                    // open until the next commit, at the latest the one at
		                                    // the end of this method. addToPaquete receives the
		                                    // row twice, so it links the row's own copy to its
		                                    // order if still missing.
		                                    conn.commit();
		                                
		                                    //Se asocia el documento como miembro del paquete
		                                    addToPaquete(conn,lUserId,pPermAsocData,pPermAsocData,dFecAct);
		                                    
		                                    //Duplicamos las firmas de la OT
		                                	duplicarFirmas(pPermAsocData.getIdOt(),
		    										pOt.getIdOt(), conn, lUserId);
										}
										else
										{
											// Reuses the copy of the first row found, ordered by
											// chief id. All orders of one permit and chief then
											// share one copied document.
											CenmanEmOtPermTrabData pOtPermTrabNew = 
			                                    (CenmanEmOtPermTrabData)lstPermTrabAsocOtJefe.get(0);
			                                Log.getInstance().info("[CICLOS][2] Actualizando docum, id_docum="+pOtPermTrabNew.getIdDocumPlantilla());
			                                pPermAsocData.setIdDocumDuplicado(
			                                        pOtPermTrabNew.getIdDocumDuplicado());
			                                // After this update the row's copy id equals the found
			                                // row's, so addToPaquete with the found row links that
			                                // shared copy to the row's own order.
			                                pPermAsocData.setUpdateDateExtended(dFecAct);
			                                pPermAsocData.setUpdateProgram(CenManEmOtAsignFormJefe.class.getName());
			                                pPermAsocData.setUpdateUser(String.valueOf(lUserId));
			                                pPermAsocData.update(conn);
			                                conn.commit();
			                                
			                                //Se asocia el documento como miembro del paquete
			                                addToPaquete(conn,lUserId,pPermAsocData,pOtPermTrabNew,dFecAct);
			                                
			                                //Duplicamos las firmas de la OT
			                                duplicarFirmas(pPermAsocData.getIdOt(),
				    										pOt.getIdOt(), conn, lUserId);
										}
									}
		                                 
								}
				    		}					
						}
						
                        //Para NUCLEAR
                        if(Arrays.asList(strNodosNuclear).contains(String.valueOf(pPermAsocData.getIdPlanta()))
                            && !pPermAsocData.isNullIdJefeTrabajoOt())
                        {
                        	// Nuclear rows need a chief, but unlike cycle rows they do not need
                        	// the authorization flag.
                        	Log.getInstance().info("[NUCLEAR] Es de Nuclear");
                        	//Se comprueba si ya se ha duplicado el documento
                        	CenbdtDocumentos docDupli = null;
                        	boolean docDupVigor = false;
                        	// A row that is a main package (getFlgPaquetePrinc) is processed again
                        	// even when it holds a copy in force. Any other row with such a copy
                        	// only gets its signatures copied.
                        	if (!pPermAsocData.isNullIdDocumDuplicado()){
                    			docDupli = CenbdtDocumentos.read(conn, pPermAsocData.getIdDocumDuplicado());
                    			if (docDupli.getCodEstadoDocum().equals(_COD_VIGOR))
                    				docDupVigor = true;
                    		}
                        	//Si ya tiene documento duplicado en vigor y no es paquete principal,
			    			//solo se duplican las firmas
			    			if (!pPermAsocData.isNullIdDocumDuplicado() && docDupVigor && 
			    					!pPermAsocData.getFlgPaquetePrinc())
			    			{
			    				duplicarFirmas(pPermAsocData.getIdOt(),
										pOt.getIdOt(), conn, lUserId);
			    			}
			    			else
			    			{
                                Long idDocPlant;		    				    				
                            	Log.getInstance().info("[NUCLEAR] No tiene ID_DOCUM_DUPLICADO o es un paquete principal");
								
								// With the acceptance flag, the same configuration check as in the
								// cycle branch decides between a new copy and a reused one.
								// Without it, only main package rows are handled.
								if (pPermAsocData.getFlgAceptacion()) {
									Log.getInstance().info("[NUCLEAR] FLG_ACEPTACION: "+pPermAsocData.getFlgAceptacion());		            	 	
			            	 	 	//Se recupera la OT de este PT para ver si tiene permisos de acceso.
			            	 	 	CenmanEmOrdenTrabajo ot = CenmanEmOrdenTrabajo.read(conn, pPermAsocData.getIdOt());
			                        
			            	 	 	Log.getInstance().info("[NUCLEAR] COD_ACCION: "+strAccion+", COD_ESTADO: "+ot.getCodEstado()+
			                                        ", COD_MOTIVO: "+ot.getCodMotivo());
			                        
			                        //Recupero los permisos sobre la CENMAN_EM_CONFIG_ACC_ESTADOS
			                        Vector accEstados = CenmanEmConfigAccEstados.search(conn, "COD_ACCION='"+ escaparLiteral(strAccion) + "' AND COD_ESTADO = '"+ 
			                                escaparLiteral(ot.getCodEstado())+"' AND COD_MOTIVO = '"+escaparLiteral(ot.getCodMotivo())+"' AND ID_SECUENCIAL_ELEMENTOS IN " +
			                                                "(SELECT id_secuencial_elementos FROM cenbde_elementos START WITH id_secuencial_elementos = "+
			                                                ot.getIdSecuencialElementos()+" CONNECT BY PRIOR cod_funcional_padre = cod_funcional)", null);
			                        //Se comprueba si la accion está en CENMAN_EM_CONFIG_ACC_ESTADOS
			                        if(!accEstados.isEmpty())
			                        {                                
			                            List lstPermTrabAsocOtJefe = CenmanEmOtPermTrabData.
			                                search(conn, _ID_PERM_TRAB_EQ + pPermAsocData.getIdPermTrabajo() +
			                                        " AND ID_JEFE_TRABAJO_OT="+pPermAsocData.getIdJefeTrabajoOt()+
			                                        " AND ID_DOCUM_DUPLICADO IS NOT NULL"+
			                                        " AND ID_OT<>" + pPermAsocData.getIdOt(), "ID_JEFE_TRABAJO_OT");
			                           
			                            if(lstPermTrabAsocOtJefe.size()==0)
			                            {
			                                Log.getInstance().info("[NUCLEAR][1] Duplicando docum, id_docum ="+
			                                     pPermAsocData.getIdDocumPlantilla());
			                                // Template id saved before the update, so it can be
			                                // compared with the copy id afterwards.
			                                idDocPlant = pPermAsocData.getIdDocumPlantilla();
			                                pPermAsocData.setIdDocumDuplicado(
			                                        duplicarDocsOtPerm(pPermAsocData.getIdOt(), 
			                                                pPermAsocData.getIdDocumPlantilla(), conn,lUserId, strCodJefe
			                                                ,pPermAsocData));
			                                pPermAsocData.setUpdateDateExtended(dFecAct);
			                                pPermAsocData.setUpdateProgram(CenManEmOtAsignFormJefe.class.getName());
			                                pPermAsocData.setUpdateUser(String.valueOf(lUserId));
			                                pPermAsocData.update(conn);
			                                conn.commit();
			                                
			                                // When the copy id differs from the template id, the
			                                // relation between the row's order and the template
			                                // document is removed, leaving the order linked to the
			                                // copy. No addToPaquete call follows, because
			                                // duplicarDocsOtPerm already inserted both link rows
			                                // for the copy.
			                                if (idDocPlant.longValue()!=pPermAsocData.getIdDocumDuplicado()){
			                                	//Se necesita eliminar las relaciones con las entidades previas
			                                	//del documento que se acaba de duplicar.
			                                	eliminarRelacionEntidades(conn, pPermAsocData);
			                                }
			                                
			                                //Duplicamos las firmas de la OT
			                                duplicarFirmas(pPermAsocData.getIdOt(),
	    										pOt.getIdOt(), conn, lUserId);
			                            }
			                            else
			                            {
		                                    CenmanEmOtPermTrabData pOtPermTrabNew = 
		                                            (CenmanEmOtPermTrabData)lstPermTrabAsocOtJefe.get(0);
		                                    Log.getInstance().info("[NUCLEAR][2] Actualizando docum, id_docum = "+pOtPermTrabNew.getIdDocumPlantilla());
		                                    idDocPlant = pPermAsocData.getIdDocumPlantilla();
		                                    pPermAsocData.setIdDocumDuplicado(
		                                            pOtPermTrabNew.getIdDocumDuplicado());
		                                    pPermAsocData.setUpdateDateExtended(dFecAct);
		                                    pPermAsocData.setUpdateProgram(CenManEmOtAsignFormJefe.class.getName());
		                                    pPermAsocData.setUpdateUser(String.valueOf(lUserId));
		                                    pPermAsocData.update(conn);
		                                    // Commits the reuse before the package link.
		                                    // addToPaquete gets the current row twice, which links
		                                    // the reused copy id just set on it to this order.
		                                    conn.commit();
		                                    
		                                    //Se asocia el documento como miembro del paquete
		                                    addToPaquete(conn,lUserId,pPermAsocData,pPermAsocData,dFecAct);
		                                    
		                                    if (idDocPlant.longValue()!=pPermAsocData.getIdDocumDuplicado()){
				                                	//Se necesita eliminar las relaciones con las entidades previas
				                                	//del documento que se acaba de duplicar.
				                                	eliminarRelacionEntidades(conn, pPermAsocData);
				                            }
		                                    
		                                    //Duplicamos las firmas de la OT
		                                    duplicarFirmas(pPermAsocData.getIdOt(),
		    										pOt.getIdOt(), conn, lUserId);
			                            }
			                        }
								
								} else {
									Log.getInstance().info("[NUCLEAR] FLG_ACEPTACION: "+pPermAsocData.getFlgAceptacion());
									//Se ejecuta para los documentos con paquete principal
			                        if (pPermAsocData.getFlgPaquetePrinc()){
			            	 	 	 CenmanEmOrdenTrabajo ot = CenmanEmOrdenTrabajo.read(conn, pPermAsocData.getIdOt());
			                        
			            	 	 	 Log.getInstance().info("[NUCLEAR] COD_ACCION: "+strAccion+", COD_ESTADO: "+ot.getCodEstado()+
			                                         ", COD_MOTIVO: "+ot.getCodMotivo());
			                         
			                         //Recupero los permisos sobre la CENMAN_EM_CONFIG_ACC_ESTADOS
			                         Vector accEstados = CenmanEmConfigAccEstados.search(conn, "COD_ACCION = '"+ escaparLiteral(strAccion) + "' AND COD_ESTADO = '"+ 
			                                 escaparLiteral(ot.getCodEstado())+"' AND COD_MOTIVO = '"+escaparLiteral(ot.getCodMotivo())+"' AND ID_SECUENCIAL_ELEMENTOS IN " +
			                                                 "(SELECT id_secuencial_elementos FROM cenbde_elementos START WITH id_secuencial_elementos = "+
			                                                 ot.getIdSecuencialElementos()+" CONNECT BY PRIOR cod_funcional_padre = cod_funcional)", null);
			                         //Se comprueba si la accion está en CENMAN_EM_CONFIG_ACC_ESTADOS
			                         if(accEstados.size()>0){
	                                    Log.getInstance().info("[NUCLEAR][3] Actualizando docum, id_docum = "+pPermAsocData.getIdDocumPlantilla());
	                                    idDocPlant = pPermAsocData.getIdDocumPlantilla();
	                                    // The template id is stored as the copy id, so the order
	                                    // uses the template document itself.
	                                    pPermAsocData.setIdDocumDuplicado(pPermAsocData.getIdDocumPlantilla());
			                            pPermAsocData.setUpdateDateExtended(dFecAct);
			                            pPermAsocData.setUpdateProgram(CenManEmOtAsignFormJefe.class.getName());
			                            pPermAsocData.setUpdateUser(String.valueOf(lUserId));
			                            pPermAsocData.update(conn);
			                            conn.commit();
			                            
			                            //Se asocia el documento como miembro del paquete
		                                 addToPaquete(conn,lUserId,pPermAsocData,pPermAsocData,dFecAct);
		                                 
		                                 if (idDocPlant.longValue()!=pPermAsocData.getIdDocumDuplicado()){
	                                		//Se necesita eliminar las relaciones con las entidades previas
	                                		//del documento que se acaba de duplicar.
	                                		eliminarRelacionEntidades(conn, pPermAsocData);
		                                 }
			                            
			                            //Duplicamos las firmas de la OT
			                            duplicarFirmas(pPermAsocData.getIdOt(),
			                            		pOt.getIdOt(), conn, lUserId);		                            
			                        }
			            	 	 	}
								}
								
                            }
                            
                        }
    				}
    			}
    		}    		
    	}    		
    	// Commits whatever is still open, including the last package links and signature copies
    	// made after the per-row commits.
    	conn.commit();
    }
	
	/**
	 * Doubles single quotes so a value can sit inside a quoted SQL literal: AB'C becomes AB''C. A
	 * null value becomes the text null through String.valueOf.
	 */
	private static String escaparLiteral(String strValor) {
		return String.valueOf(strValor).replace("'", "''");
	}
	
	/**
	 * Writes the row's permit, order and plant ids and the three configured lists to the log, one
	 * entry per value. It reads and changes no data.
	 */
	private static void comprobarCTEs(List<String> lstNodosCiclos, List<String> lstNodosNuclear,
			List<String> lstEstados, CenmanEmOtPermTrabData pPermAsocData) {        
        
        Log.getInstance().info("[COMUN] ID_PT: "+pPermAsocData.getIdPermTrabajo()+", ID_OT: "+
                    pPermAsocData.getIdOt()+", ID_PLANTA: "+pPermAsocData.getIdPlanta());
        Log.getInstance().info("[COMUN] Estados configurados: ");
        for (int i = 0; i < lstEstados.size(); i++)
        {
            Log.getInstance().info(lstEstados.get(i));
        }
        Log.getInstance().info("[COMUN] Plantas configuradas para ciclos: ");
        for (int i = 0; i < lstNodosCiclos.size(); i++)
        {
            Log.getInstance().info(lstNodosCiclos.get(i));
        }
        Log.getInstance().info("[COMUN] Plantas configuradas para nuclear: ");
        for (int i = 0; i < lstNodosNuclear.size(); i++)
        {
            Log.getInstance().info(lstNodosNuclear.get(i));
        }

	}
	
	/**
	 * Deletes the relation between the row's order and its template document. The relation is
	 * found by entity id and document id only, with no filter on entity type. When several match,
	 * only the first one returned is deleted; when none match, nothing happens.
	 */
	private static void eliminarRelacionEntidades(Connection conn, 
			CenmanEmOtPermTrabData pPermAsocData) throws SQLException, GcgcCorruptedRegisterException {
		List listEntities = CenbdtDocEntidadesDocum.search(conn, 
				_ID_ENTIDAD+pPermAsocData.getIdOt()+
					_AND_ID_DOCUM_EQ + pPermAsocData.getIdDocumPlantilla(), null);
		if (!listEntities.isEmpty()){
			CenbdtDocEntidadesDocum ent = (CenbdtDocEntidadesDocum)listEntities.get(0);
			ent.delete(conn);
		}
	}
	
    /**
     * Makes sure the copy held by pOtPermTrabNew is linked to the order of pPermAsocData in both
     * link tables. One link is an entity relation of the order entity type, the other an order
     * document row flagged for mobile sending. Each insert happens only when the matching row is
     * missing, so repeated calls add nothing.
     */
    private static void addToPaquete(Connection conn, long lUserId,
            CenmanEmOtPermTrabData pPermAsocData,
            CenmanEmOtPermTrabData pOtPermTrabNew, Date dFecAct)
        throws SQLException, CenBusinessRuleException
    {
        CenbdtDocEntidadesDocum pEntDocum = null;
        CenmanEmOtDocExt pDocExt = null;
        
        Vector<CenbdtDocTipoEntidad> entityOt = 
            CenbdtDocTipoEntidad.search(conn, 
                    "COD_TIPO_ENTIDAD = '"+CenManShared.getOtEntity()+"'", null);
        // The order entity type is looked up by its configured code. An empty result makes
        // Vector.get(0) throw ArrayIndexOutOfBoundsException before anything is written.
        long idTipoEntidad = entityOt.get(0).getIdTipoEntidad();
        
        List lstDocums = CenbdtDocEntidadesDocum.search(conn, _ID_ENTIDAD+ pPermAsocData.getIdOt() + 
            _AND_ID_DOCUM_EQ + pOtPermTrabNew.getIdDocumDuplicado() + 
            _AND_ID_TIPO_ENT_EQ + idTipoEntidad, null);
        if (lstDocums.isEmpty())
        {
            pEntDocum = new CenbdtDocEntidadesDocum();
            // newId assigns the key of the relation before its fields are set and the row is
            // inserted.
            pEntDocum.newId(conn);
            pEntDocum.setIdDocum(pOtPermTrabNew.getIdDocumDuplicado());
            pEntDocum.setIdTipoEntidad(idTipoEntidad);
            pEntDocum.setIdEntidad(pPermAsocData.getIdOt());
            pEntDocum.setFecHorCreacionExtended(dFecAct);
            pEntDocum.setFecHorActExtended(dFecAct);
            pEntDocum.setCodUsuarioAct(String.valueOf(lUserId));
            pEntDocum.setProgramaAct(CenManEmOtAsignFormJefe.class.getName());
            pEntDocum.insert(conn);            
        }
        
        //Ahora se asocia el documento como miembro de paquete a la OT
        CenmanEmOtDocExt existDoc = CenmanEmOtDocExt.read(conn, 
        		pPermAsocData.getIdOt(), pOtPermTrabNew.getIdDocumDuplicado());
        // Existence is checked by reading by order and document id, and a null read result means
        // no row exists yet.
        if(existDoc==null)
        {
            pDocExt = new CenmanEmOtDocExt();
            pDocExt.setIdDocumento(pOtPermTrabNew.getIdDocumDuplicado());
            pDocExt.setIdOt(pPermAsocData.getIdOt());
            pDocExt.setFlgDocEquipo(false);
            pDocExt.setFlgEnviarMobile(true);
            pDocExt.setFlgAutoriz(0L);
            pDocExt.setFlgEjec(0L);
            pDocExt.setCreateDateExtended(dFecAct);
            pDocExt.setUpdateDateExtended(dFecAct);
            pDocExt.setUpdateProgram(CenManEmOtAsignFormJefe.class.getName());
            pDocExt.setUpdateUser(String.valueOf(lUserId));
            pDocExt.insert(conn);
        }
        
    }
    
    /**
     * Links document lIdDocum, unchanged, to pOt, adding an entity relation of the order type and
     * an order document row when each is missing. Unlike addToPaquete, it checks the order
     * document row with a search instead of read. The row is created with mobile sending off, and
     * the audit user comes from request.
     */
    private static void asociarDocsOt(CenmanEmOrdenTrabajo pOt, long lIdDocum,
            Connection conn, Request request)
        throws SQLException, CenBusinessRuleException, InvalidRequest
    {
        CenbdtDocEntidadesDocum pEntDocum = null;
        CenmanEmOtDocExt pDocExt = null;
        Date dFecAct = new Date(System.currentTimeMillis());
        Vector<CenbdtDocTipoEntidad> entityOt = 
            CenbdtDocTipoEntidad.search(conn, 
                    "COD_TIPO_ENTIDAD = '"+CenManShared.getOtEntity()+"'", null);
        // The same entity type lookup as in addToPaquete. An empty result throws before any link
        // is written.
        long idTipoEntidad = entityOt.get(0).getIdTipoEntidad();
        
        List lstDocExt = CenbdtDocEntidadesDocum.search(conn, _ID_ENTIDAD+ pOt.getIdOt() + 
            _AND_ID_DOCUM_EQ + lIdDocum + 
            _AND_ID_TIPO_ENT_EQ + idTipoEntidad, null);
        if (lstDocExt.isEmpty())
        {
        	Log.getInstance().info("[COMUN] Asociando documento en nuevo registro");
            pEntDocum = new CenbdtDocEntidadesDocum();
            pEntDocum.newId(conn);
            pEntDocum.setIdDocum(lIdDocum);
            pEntDocum.setIdTipoEntidad(idTipoEntidad);
            pEntDocum.setIdEntidad(pOt.getIdOt());
            pEntDocum.setFecHorCreacionExtended(dFecAct);
            pEntDocum.setFecHorActExtended(dFecAct);
            pEntDocum.setCodUsuarioAct(String.valueOf(request.getUser().getId()));
            pEntDocum.setProgramaAct(CenManEmOtAsignFormJefe.class.getName());
            pEntDocum.insert(conn);            
        }
        
        List lstDocExtOt = CenmanEmOtDocExt.search(conn, 
                ID_OT_EQ+ pOt.getIdOt() + 
                " AND ID_DOCUMENTO = " + lIdDocum, null);
        if (lstDocExtOt.isEmpty())
        {
        	Log.getInstance().info("[COMUN] Asociando documento ot en nuevo registro");
            pDocExt = new CenmanEmOtDocExt();
            pDocExt.setIdDocumento(lIdDocum);
            pDocExt.setIdOt(pOt.getIdOt());
            pDocExt.setFlgDocEquipo(false);
            pDocExt.setFlgEnviarMobile(false);
            pDocExt.setFlgAutoriz(0L);
            pDocExt.setFlgEjec(0L);
            pDocExt.setCreateDateExtended(dFecAct);
            pDocExt.setUpdateDateExtended(dFecAct);
            pDocExt.setUpdateProgram(CenManEmOtAsignFormJefe.class.getName());
            pDocExt.setUpdateUser(String.valueOf(request.getUser().getId()));
            pDocExt.insert(conn);                                    
        }
        
    }

    /**
     * Copies document lIdDocum as a new document for chief code strCodJefe, links it to order
     * lIdOt in both link tables, and returns the new id. The copy's code is the source code plus _
     * and the chief code, and its title gets the same suffix.
     */
    private static long duplicarDocsOt(long lIdOt, long lIdDocum, 
                                       Connection conn, long lUserId, 
                                       String strCodJefe) 
        throws SQLException, CenBusinessRuleException, 
               GcgcCorruptedRegisterException
    {
        CenbdtDocEntidadesDocum pEntDocum = null;
        CenmanEmOtDocExt pDocExt = null;
        CenbdtDocumentos pDocumNew = null;
        Date dFecAct = new Date(System.currentTimeMillis());
        Long idDocum = null;
        CenbdtDocumentos pDocum =  CenbdtDocumentos.read(conn, lIdDocum);
        
        // The code check runs before the copy is inserted, so the new document cannot find itself.
        List lstDocumsChk = CenbdtDocumentos.search(conn, 
        	    "COD_DOCUM LIKE '"+escaparLiteral(pDocum.getCodDocum()+"_"+strCodJefe)+"'", null);
        // The copy starts with every field of the source, its version included, and newId then
        // gives it its own key.
        pDocumNew = pDocum.copy();
        pDocumNew.newId(conn);
        pDocumNew.setCodDocum(pDocum.getCodDocum()+"_"+strCodJefe);
        pDocumNew.setTituloDocum(pDocumNew.getTituloDocum()+"_"+strCodJefe);
        // Example: source code F1, title T, chief code J7, with F1_J7 already present. The code
        // becomes F1_J7_ followed by the version plus one. The title becomes T_J7_J7_ with the
        // same number, because it already carries one _J7 from the line above.
        if (!lstDocumsChk.isEmpty())
        {
        	pDocumNew.setCodDocum(pDocum.getCodDocum()+"_"+strCodJefe+
                	"_"+(pDocumNew.getVersionDocum()+1));
        	pDocumNew.setTituloDocum(pDocumNew.getTituloDocum()+"_"+strCodJefe+
                	"_"+(pDocumNew.getVersionDocum()+1));
        }        
        pDocumNew.setFecHorActExtended(dFecAct);
        pDocumNew.setFecHorCreacionExtended(dFecAct);
        pDocumNew.setProgramaAct(CenManEmOtAsignFormJefe.class.getName());
        pDocumNew.setCodUsuarioAct(String.valueOf(lUserId));
        pDocumNew.insert(conn);
        
        Vector<CenbdtDocTipoEntidad> entityOt = 
            CenbdtDocTipoEntidad.search(conn, 
                    "COD_TIPO_ENTIDAD = '"+CenManShared.getOtEntity()+"'", null);
        long idTipoEntidad = entityOt.get(0).getIdTipoEntidad();
        
        // The same missing-only linking as in addToPaquete, applied to the new document and order
        // lIdOt. The order document row is created with mobile sending on.
        List lstDocums = CenbdtDocEntidadesDocum.search(conn, _ID_ENTIDAD + lIdOt + 
            _AND_ID_DOCUM_EQ + pDocumNew.getIdDocum() + 
            _AND_ID_TIPO_ENT_EQ + idTipoEntidad, null);
        if (lstDocums.isEmpty())
        {
            pEntDocum = new CenbdtDocEntidadesDocum();
            pEntDocum.newId(conn);
            pEntDocum.setIdDocum(pDocumNew.getIdDocum());
            pEntDocum.setIdTipoEntidad(idTipoEntidad);
            pEntDocum.setIdEntidad(lIdOt);
            pEntDocum.setFecHorCreacionExtended(dFecAct);
            pEntDocum.setFecHorActExtended(dFecAct);
            pEntDocum.setCodUsuarioAct(String.valueOf(lUserId));
            pEntDocum.setProgramaAct(CenManEmOtAsignFormJefe.class.getName());
            pEntDocum.insert(conn);            
        }

        //Ahora se asocia el documento como miembro de paquete a la OT
        CenmanEmOtDocExt existDoc = CenmanEmOtDocExt.read(conn, lIdOt, pDocumNew.getIdDocum());
        if(existDoc==null)
        {
            pDocExt = new CenmanEmOtDocExt();
            pDocExt.setIdDocumento(pDocumNew.getIdDocum());
            pDocExt.setIdOt(lIdOt);
            pDocExt.setFlgDocEquipo(false);
            pDocExt.setFlgEnviarMobile(true);
            pDocExt.setFlgAutoriz(0L);
            pDocExt.setFlgEjec(0L);
            pDocExt.setCreateDateExtended(dFecAct);
            pDocExt.setUpdateDateExtended(dFecAct);
            pDocExt.setUpdateProgram(CenManEmOtAsignFormJefe.class.getName());
            pDocExt.setUpdateUser(String.valueOf(lUserId));
            pDocExt.insert(conn);
        }
        idDocum = pDocumNew.getIdDocum();
        return idDocum;
    }
    
    /**
     * Copy variant used by asignarJefeDescWF. The code is built from the source's document type
     * code, the permit code of pPermAsocData and the chief code, instead of from the source code.
     * The copy is linked to lIdOt like in duplicarDocsOt, and its id is returned.
     */
    private static long duplicarDocsOtPerm(long lIdOt, long lIdDocum,
            Connection conn, long lUserId, String strCodJefe,
            CenmanEmOtPermTrabData pPermAsocData)
        throws SQLException, CenBusinessRuleException
    {
        CenbdtDocEntidadesDocum pEntDocum = null;
        CenmanEmOtDocExt pDocExt = null;
        CenbdtDocumentos pDocumNew = null;
        Date dFecAct = new Date(System.currentTimeMillis());
        Long idDocum;
        CenbdtDocumentos pDocum = CenbdtDocumentos.read(conn, lIdDocum);
        
        // The trailing % also finds codes that already carry a numeric suffix, so the count covers
        // earlier copies for this document type, permit and chief.
        List lstDocumsChk = CenbdtDocumentos.search(conn, 
                "COD_DOCUM LIKE '"+escaparLiteral(pDocum.getCodTipoDocum()+"_"+ 
                pPermAsocData.getCodPermTrabajo()+"_"+strCodJefe)+"%'", null);
        pDocumNew = pDocum.copy();
        pDocumNew.newId(conn);
        pDocumNew.setCodDocum(pDocum.getCodTipoDocum()+"_"+
                pPermAsocData.getCodPermTrabajo()+"_"+strCodJefe);
        pDocumNew.setTituloDocum(pDocumNew.getTituloDocum()+"_"+strCodJefe);
        // Example: type PT, permit P9, chief J7, with PT_P9_J7 and PT_P9_J7_2 present. The count
        // is 2, so the new code is PT_P9_J7_3. The title suffix still uses the version plus one,
        // like in duplicarDocsOt.
        if (!lstDocumsChk.isEmpty())
        {
            //Ya existen paquetes con el mismo codigo de PT y Jefe de trabajo,
            //se añade un sufijo para no repetir el código.
            pDocumNew.setCodDocum(pDocum.getCodTipoDocum()+"_"+
                    pPermAsocData.getCodPermTrabajo()+"_"+strCodJefe+"_"+
                    (lstDocumsChk.size()+1));
            pDocumNew.setTituloDocum(pDocumNew.getTituloDocum()+"_"+strCodJefe+
                "_"+(pDocumNew.getVersionDocum()+1));
        }    
        pDocumNew.setFecHorActExtended(dFecAct);
        pDocumNew.setFecHorCreacionExtended(dFecAct);
        pDocumNew.setProgramaAct(CenManEmOtAsignFormJefe.class.getName());
        pDocumNew.setCodUsuarioAct(String.valueOf(lUserId));
        pDocumNew.insert(conn);
        
        Vector<CenbdtDocTipoEntidad> entityOt = 
            CenbdtDocTipoEntidad.search(conn, 
                "COD_TIPO_ENTIDAD = '"+CenManShared.getOtEntity()+"'", null);
        long idTipoEntidad = entityOt.get(0).getIdTipoEntidad();
        
        List lstDocums = CenbdtDocEntidadesDocum.search(conn, _ID_ENTIDAD + lIdOt + 
                _AND_ID_DOCUM_EQ + pDocumNew.getIdDocum() + 
                _AND_ID_TIPO_ENT_EQ + idTipoEntidad, null);
        if (lstDocums.isEmpty())
        {
            pEntDocum = new CenbdtDocEntidadesDocum();
            pEntDocum.newId(conn);
            pEntDocum.setIdDocum(pDocumNew.getIdDocum());
            pEntDocum.setIdTipoEntidad(idTipoEntidad);
            pEntDocum.setIdEntidad(lIdOt);
            pEntDocum.setFecHorCreacionExtended(dFecAct);
            pEntDocum.setFecHorActExtended(dFecAct);
            pEntDocum.setCodUsuarioAct(String.valueOf(lUserId));
            pEntDocum.setProgramaAct(CenManEmOtAsignFormJefe.class.getName());
            pEntDocum.insert(conn);
        }
        
        //Ahora se asocia el documento como miembro de paquete a la OT
        CenmanEmOtDocExt existDoc = CenmanEmOtDocExt.read(conn, lIdOt, pDocumNew.getIdDocum());
        if(existDoc==null)
        {
            pDocExt = new CenmanEmOtDocExt();
            pDocExt.setIdDocumento(pDocumNew.getIdDocum());
            pDocExt.setIdOt(lIdOt);
            pDocExt.setFlgDocEquipo(false);
            pDocExt.setFlgEnviarMobile(true);
            pDocExt.setFlgAutoriz(0L);
            pDocExt.setFlgEjec(0L);
            pDocExt.setCreateDateExtended(dFecAct);
            pDocExt.setUpdateDateExtended(dFecAct);
            pDocExt.setUpdateProgram(CenManEmOtAsignFormJefe.class.getName());
            pDocExt.setUpdateUser(String.valueOf(lUserId));
            pDocExt.insert(conn);
        }
        idDocum = pDocumNew.getIdDocum();
        return idDocum;
    }
    
    /**
     * Copies signatures of the PTC and PTCNC signature document types from order lIdEntidad to
     * order lIdEntidadNew. A signature is copied only when the target order has none of its type
     * yet. So for each type at most one signature is added, even when the source holds several of
     * that type.
     */
    public static void duplicarFirmas(long lIdEntidad, long lIdEntidadNew,
                                      Connection conn, long lUserId)
        throws SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException
    {
    	Date dFecAct = new Date(System.currentTimeMillis());
    	
    	CenbdtDocsFirmaEntidad pDocFirma;
    	CenbdtDocsFirmaEntidad pDocFirmaNew = null;
    	CenbdtFirmDocsTipoFirma pTipoDoc = null;
    	// Stays -1 when the order entity type is not configured. The signature searches then use
    	// -1 as the entity type.
    	long lIdTipoEntOt = -1;
    	StringBuffer strBufIdTipoFirmas = new StringBuffer(50);
    	
    	// Buscamos el identificador para el tipo entidad que se va a utilizar
        List entityOt = CenbdtDocTipoEntidad.search(conn, 
                "COD_TIPO_ENTIDAD = '"+CenManShared.getOtEntity()+"'", null);
        if (!entityOt.isEmpty())
        {
            lIdTipoEntOt = ((CenbdtDocTipoEntidad)entityOt.get(0)).getIdTipoEntidad();    		
        }
        
        Log.getInstance().info("Duplicando firmas, id_entidad_original = "+
        						lIdEntidad+" Id entidad duplicar = "+lIdEntidadNew);
        
    	// Reads the signature type ids for the listed document types and joins them with commas.
    	// For example, ids 4 and 6 become 4,6.
    	List lstTipoFirma = 
			CenbdtFirmDocsTipoFirma.search(conn, "COD_TIPO_DOCUM IN (" + 
				_TIPOS_FIRMAS + ")", null);
    	int iNumTipoFirmas = lstTipoFirma.size();
    	for (int i = 0; i < iNumTipoFirmas; i++) 
    	{
			pTipoDoc = (CenbdtFirmDocsTipoFirma) lstTipoFirma.get(i);
			if (i==0)
			{
				strBufIdTipoFirmas.append(pTipoDoc.getIdDocTipoFirma());				
			}
			else
			{
				strBufIdTipoFirmas.append(',').append(
						pTipoDoc.getIdDocTipoFirma());
			}
		}
    	Log.getInstance().info("Tipos firma a duplicar: " + strBufIdTipoFirmas);
    	
    	// Only the source order's signatures with the order entity type and one of those signature
    	// types are candidates for copying.
    	List lstDocsFirma = CenbdtDocsFirmaEntidad.search(conn, 
			"TIPO_ENTIDAD = " + lIdTipoEntOt +
			" AND ID_ENTIDAD = " + lIdEntidad +
			" AND ID_TIPO_DOC_FIRMA in (" + strBufIdTipoFirmas.toString() + ")", null);
    	
    	int iNumFirmas = lstDocsFirma.size();
    	Log.getInstance().info("Lista de documentos/firmas:"+iNumFirmas);
    	for (int i=0;i<iNumFirmas;i++)
    	{
    		pDocFirma = (CenbdtDocsFirmaEntidad) lstDocsFirma.get(i);
    		
    		//Se comprueba que si ya existe una misma firma del mismo tipo para la OT nueva
    		List lstDocsFirmaAnt = CenbdtDocsFirmaEntidad.search(conn, 
    				"TIPO_ENTIDAD = " + lIdTipoEntOt +
    				" AND ID_ENTIDAD = " + lIdEntidadNew +
    				" AND ID_TIPO_DOC_FIRMA in (" + pDocFirma.getIdTipoDocFirma() + ")", null);
    		// The check is per signature type on the target order. Inserts made in this loop are
    		// visible on the same connection, so a second source signature of a type copied
    		// earlier is skipped.
    		if (lstDocsFirmaAnt.isEmpty()){
    			Log.getInstance().info("Duplicando firma: "+pDocFirma.getIdDocsFirmaEnt());
    			pDocFirmaNew = pDocFirma.copy();
    			pDocFirmaNew.newId(conn);
    			// Only the key, the order id, the dates and the audit columns are set on the copy;
    			// all other fields come from copy().
    			pDocFirmaNew.setIdEntidad(String.valueOf(lIdEntidadNew));
    			// The signing date is carried over as a new Date with the same time, while the
    			// create and update dates take the current time. A signature without a signing
    			// date makes this line throw NullPointerException.
    			pDocFirmaNew.setFechaFirmaExtended(new Date(pDocFirma.getFechaFirmaExtended().getTime()));
    			pDocFirmaNew.setCreateDateExtended(dFecAct);
    			pDocFirmaNew.setUpdateDateExtended(dFecAct);
    			pDocFirmaNew.setUpdateProgram(CenManEmOtAsignFormJefe.class.getName());
    			pDocFirmaNew.setUpdateUser(lUserId);
    			pDocFirmaNew.insert(conn);
    		}
    		
    	}
    }
}
