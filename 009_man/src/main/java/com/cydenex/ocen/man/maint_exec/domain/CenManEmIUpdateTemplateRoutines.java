/*
 * Writes next-generation scheduling data (hour, shift, responsible person, date and generation
 * hours) to maintenance templates and their generation-period rows in one transaction.
 * updateTemplateRoutines takes a pooled connection, loads the message bundle for the interface
 * locale and uses a shared flag to pick one of two update methods that walk the input items the
 * same way. Each item is an eight-element list. Items that are malformed or name a missing
 * template are skipped with a message while the others are still committed; a database error rolls
 * back everything. The caller gets a two-element list: a Boolean success flag and the concatenated
 * messages.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.persistence.CenbdtTurnoUsuario;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantGenPeriod;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantillas;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * 
 * Actualiza campos (fecha y hora de próxima generación, responsable y turno),
 * en el mantenimiento de plantillas.
 * 
 * 
 */
public class CenManEmIUpdateTemplateRoutines    {

	/**
	 * Shared logger; the update methods also call Log.getInstance() directly.
	 */
	private static final Log log = Log.getInstance();
	/**
	 * Perfil de acceso a la BBDD de Oceen.
	 */
	private static final String _DB_PROFILE="dbcenman";

	/**
	 * Written into each updated row as the update program.
	 */
	private static final String _CLASS_NAME = "com.cydenex.ocen.man.maint_exec.domain.CenManEmIUpdateTemplateRoutines";
	
	/**
	 * Bundle key appended when an item names a template that cannot be read.
	 */
	private static final String _NOT_EXISTS = "EntityNotExists";

	/**
	 * Bundle key appended when an item does not have exactly eight elements.
	 */
	private static final String _INVALID_ARG = "WrongNumArgs";

	/**
	 * A rollback that only logs its own failure, so the original error message still reaches the
	 * result list.
	 */
	private static void rollbackQuietly(Connection conn) {
		try {
			conn.rollback();
		} catch (SQLException e) {
			log.info("Error en rollback: " + e.getMessage());
		}
	}

	/**
	 * Actualiza los datos de próxima generación de las plantillas recibidas.
	 *
	 * @param inputParams entidades a actualizar.
	 * @throws CenBusinessRuleException
	 */
	public static ArrayList updateTemplateRoutines(ArrayList inputParams) throws CenBusinessRuleException    {
		
		log.info("Inicio Interfaz de actualización de datos en plantillas/rutinas");
		
		ArrayList aDataOut = new ArrayList();
		// Connection from the dbcenman pool profile; it is handed back in the finally block below
		// whatever happens.
		Connection conn=Pool.getInstance().getConnection(_DB_PROFILE, (new CenManEmIUpdateTemplateRoutines().getClass()).getName());
		
		// The bundle is loaded once here and passed down, so the update methods can turn skip
		// reasons into text.
		ResourceBundle bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", 
		 								 new Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(),CenManEmInterfacesDataHelper.getInstance().getCountryCode())); 

		try {
			// The shared flag picks the method; both apply the same field rules and differ only in
			// the type of the user search result and in one log line.
			if (CenManShared.getCteCheckCallNewServiceRoundCalendar()){
				aDataOut = updateTemplateRoutinesPlant(inputParams, conn, bundle);
			}else{
				aDataOut = updateTemplateRoutinesAccMto(inputParams, conn, bundle);
			}			
		} finally {
			// Runs even when an update method throws, so the connection is always returned to the
			// pool.
			Pool.getInstance().freeConnection(_DB_PROFILE, (new CenManEmIValidateWorkOrder().getClass()).getName(), conn);
		}
		
		log.info("Fin Interfaz de actualización de datos en plantillas/rutinas");

		// The first element is the Boolean success flag, the second the accumulated messages.
		return aDataOut;
	}
	
	/**
	 * Actualiza los datos de próxima generación de las plantillas recibidas.
	 *
	 * @param inputParams entidades a actualizar.
	 * @throws CenBusinessRuleException
	 */
	public static ArrayList updateTemplateRoutinesPlant(ArrayList inputParams, Connection conn, ResourceBundle bundle) 
											throws CenBusinessRuleException    {
		
		// Filled at the end with exactly two entries: the success flag and the message text.
		ArrayList aDataOut = new ArrayList();
		// Turns false on any skipped item or database error; skipped items do not stop the loop.
		boolean booOk = true;
		String message = "";
		CenmanEmPlantillas pPlantillas = null;
		CenmanEmPlantGenPeriod pPlantGenPeriod=null;
		Date fecProxGen = null;
		// One timestamp is shared by every row touched in this call.
		Date datFecAct=new Date(System.currentTimeMillis());
		
		try {
			
			// Manual commit, so a database error on any item can undo all items together.
			conn.setAutoCommit(false);		
			if (inputParams != null) {
				
				for (int i=0;i<inputParams.size();i++) {
					
					ArrayList item  = (ArrayList)inputParams.get(i);
					
					// Expected layout: index 0 unused here, 1 the template id as numeric text, 2
					// hour, 3 shift code, 4 java.sql.Date of next generation, 5 Long shift
					// configuration id, 6 Long responsible user, 7 generation hours as text.
					if (item.size() == 8) {

						// Defaults used when an element is null: -1 for the ids, empty text for
						// hour and shift, and null for the rest.
						Long idPlantilla = new Long(-1);
						String hora = "";
						String turno = "";
						fecProxGen = null;
						Long idRelaConfigTurno= new Long(-1);
						Long idUsuarioTurno=null;
						String horasGeneracion=null;
						Vector vResultSearchUsu = null;
						
						//Lectura de los datos recibidos para la plantilla.
						if(item.get(1)!=null){
							// The id arrives as text and is parsed; a non-numeric value raises
							// NumberFormatException.
							idPlantilla = new Long((String)item.get(1));
						}
						if(item.get(2)!=null){
							hora = (String)item.get(2);
						}
						if(item.get(3)!=null){
							turno = (String)item.get(3);
						}
						if(item.get(4)!=null){
							fecProxGen = (Date)item.get(4); 
						}
						if(item.get(5)!=null){
							idRelaConfigTurno = (Long) item.get(5);
						}
						if(item.get(6)!=null){
							idUsuarioTurno=(Long)item.get(6);
						}
						if(item.get(7)!=null){
							horasGeneracion=(String) item.get(7);
						}
						Log.getInstance().info("Entidad recibida:"+idPlantilla);
						Log.getInstance().info("Fec Prox Gen:"+fecProxGen);
						//Obtenemos los datos de la plantilla.
						pPlantillas=CenmanEmPlantillas.read(conn, idPlantilla);
						
						if (pPlantillas != null) {
							Log.getInstance().info("Procesando PLANTILLA:"+pPlantillas.getIdPlantilla());
							// Finds users assigned to the given shift configuration on the
							// template's plant; the result is used only when element 6 supplies no
							// responsible user.
							vResultSearchUsu=CenbdtTurnoUsuario.search(conn, "ID_RELA_CONFIG_TURNO = '"+idRelaConfigTurno+"' AND ID_SECUENCIAL_ELEMENTOS = '"+pPlantillas.getIdPlanta()+"'", ""); 
							
							// An empty hour clears the field; longer text is cut to its first five
							// characters, so "08:30:00" is stored as "08:30".
							if("".equals(hora)){
								pPlantillas.setNullHorProximaGen();
							}else{
								if(hora.length()>5){
									pPlantillas.setHorProximaGen(hora.substring(0,5));
								}else{
									pPlantillas.setHorProximaGen(hora);
								}
							}
							Log.getInstance().info("Asignando hora:"+hora);

							// An empty shift code clears the stored code.
							if("".equals(turno)){
								pPlantillas.setNullCodTurno();
							}else{
								pPlantillas.setCodTurno(turno);
							}
							Log.getInstance().info("Asignando turno:"+turno);
							
							// An explicit user in element 6 wins; otherwise the first user found
							// for the shift is taken, and if none is found the responsible is
							// cleared.
							if( idUsuarioTurno == null ){
								if( vResultSearchUsu != null && !vResultSearchUsu.isEmpty() ){
									pPlantillas.setIdResponsable(((CenbdtTurnoUsuario)vResultSearchUsu.get(0)).getIdPersonal());
									Log.getInstance().info("Asignando responsable:" + ((CenbdtTurnoUsuario)vResultSearchUsu.get(0)).getIdPersonal());
								}else{
									pPlantillas.setNullIdResponsable();	
									Log.getInstance().info("Asignando responsable nulo:");
								}
							}else{
								pPlantillas.setIdResponsable(idUsuarioTurno);
							}
														
							if(fecProxGen == null){
								pPlantillas.setNullFecProximaGen();
							}else{
								pPlantillas.setFecProximaGen(fecProxGen);
							}
							Log.getInstance().info("Asignando setFecProximaGen:"+fecProxGen);
							
							// -1, the default for a missing element 5, clears the shift id instead
							// of storing it.
							if (idRelaConfigTurno == null || idRelaConfigTurno.longValue()== -1) {
								pPlantillas.setNullIdTurno();
							} else {
								pPlantillas.setIdTurno(idRelaConfigTurno);
							}
							Log.getInstance().info("Asignando setIdTurno:"+idRelaConfigTurno);
							
							// Audit fields are stamped before the row is written.
							pPlantillas.setUpdateDateExtended(datFecAct);
							pPlantillas.setUpdateProgram(_CLASS_NAME);
							
							// actualiza el registro a partir de la información en memoria.
							pPlantillas.update(conn);
							
							//Actualizamos la fecha de próxima generación en cen_man_em_plant_generation_period
							//si hay valores.
							
							pPlantGenPeriod=CenmanEmPlantGenPeriod.read(conn, pPlantillas.getIdPlantilla());
							// The generation-period row shares the template id; when it exists it
							// gets the same next date and the generation hours, each cleared when
							// absent.
							if(pPlantGenPeriod!=null){
								
								if (fecProxGen == null) {
									pPlantGenPeriod.setNullFecProxGen();
								} else {
									pPlantGenPeriod.setFecProxGen(fecProxGen);
								}
								if (horasGeneracion == null) {
									pPlantGenPeriod.setNullPerHora();
								} else {
									pPlantGenPeriod.setPerHora(horasGeneracion);
								}
								pPlantGenPeriod.setUpdateDateExtended(datFecAct);
								pPlantGenPeriod.setUpdateProgram(_CLASS_NAME);
								
								pPlantGenPeriod.update(conn);
								
							}
						} else {
							
							// When the template is missing, the item is skipped, the loop goes on
							// and the key's text is appended with no separator.
							booOk = false;
							message = message.concat(bundle.getString(_NOT_EXISTS));
						}
					} else {
						
						// An item with the wrong element count is skipped the same way.
						booOk = false;
						message = message.concat(bundle.getString(_INVALID_ARG));
					}
				}
			}
			// Commits every applied item, even when some items were skipped.
			conn.commit();

		} catch (SQLException e) {

			// A database error undoes every item of this call, including templates already
			// updated.
			rollbackQuietly(conn);
			booOk = false;
			message = message.concat(e.getMessage());

		} catch (GcgcCorruptedRegisterException e) {

			rollbackQuietly(conn);
			booOk = false;
			message = message.concat(e.getMessage());
		}
		
		// Success flag first, then the messages.
		aDataOut.add(new Boolean(booOk));
		aDataOut.add(message);
		
		return aDataOut;
	}
	
	/**
	 * Actualiza los datos de próxima generación de las plantillas recibidas.
	 *
	 * @param inputParams entidades a actualizar.
	 * @throws CenBusinessRuleException
	 */
	public static ArrayList updateTemplateRoutinesAccMto(ArrayList inputParams, Connection conn, ResourceBundle bundle) 
											throws CenBusinessRuleException    {
		
		// Applies the same item layout and rules as updateTemplateRoutinesPlant; element 1 is held
		// as idAccionMto but is still read as the template id.
		ArrayList aDataOut = new ArrayList();
		boolean booOk = true;
		String message = "";
		CenmanEmPlantillas pPlantilla = null;
		CenmanEmPlantGenPeriod pPlantPeriod=null;
		Date dFecProxGen = null;
		Date dFecAct=new Date(System.currentTimeMillis());
		
		try {
			
			// Manual commit, so a database error can roll back all items together.
			conn.setAutoCommit(false);		
			if (inputParams != null) {
				
				for (int i=0;i<inputParams.size();i++) {
					
					ArrayList item  = (ArrayList)inputParams.get(i);
					
					// Items must have exactly eight elements; others are skipped with the
					// WrongNumArgs text.
					if (item.size() == 8) {

						Long idAccionMto = new Long(-1);
						String sHora = "";
						String sTurno = "";
						dFecProxGen = null;
						Long idRelaConfigTurno= new Long(-1);
						Long idUsuarioTurno=null;
						String horasGeneracion=null;
						List<CenbdtTurnoUsuario> resultSearchUsu = null;
						
						//Lectura de los datos recibidos para la plantilla.
						if(item.get(1)!=null){
							// Parsed from text; a non-numeric value raises NumberFormatException.
							idAccionMto = new Long((String)item.get(1));
						}
						if(item.get(2)!=null){
							sHora = (String)item.get(2);
						}
						if(item.get(3)!=null){
							sTurno = (String)item.get(3);
						}
						if(item.get(4)!=null){
							dFecProxGen = (Date)item.get(4); 
						}
						if(item.get(5)!=null){
							idRelaConfigTurno = (Long) item.get(5);
						}
						if(item.get(6)!=null){
							idUsuarioTurno=(Long)item.get(6);
						}
						if(item.get(7)!=null){
							horasGeneracion=(String) item.get(7);
						}
						
						Log.getInstance().info("Entidad recibida:"+idAccionMto);
						Log.getInstance().info("Fec Prox Gen:"+dFecProxGen);
						//Obtenemos los datos de la plantilla.
						pPlantilla=CenmanEmPlantillas.read(conn, idAccionMto);
						
						if (pPlantilla != null) {
							Log.getInstance().info("Procesando Plantilla:"+pPlantilla.getIdPlantilla());
							// Same search by shift configuration and the template's plant, typed
							// here as a list of CenbdtTurnoUsuario.
							resultSearchUsu=CenbdtTurnoUsuario.search(conn, "ID_RELA_CONFIG_TURNO = '"+idRelaConfigTurno+"' AND ID_SECUENCIAL_ELEMENTOS = '"+pPlantilla.getIdPlanta()+"'", ""); 
							
							// An empty hour clears the field; longer text keeps only its first
							// five characters.
							if("".equals(sHora)){
								pPlantilla.setNullHorProximaGen();
							}else{
								if(sHora.length()>5){
									pPlantilla.setHorProximaGen(sHora.substring(0,5));
								}else{
									pPlantilla.setHorProximaGen(sHora);
								}
							}
							Log.getInstance().info("Asignando hora:"+sHora);

							if("".equals(sTurno)){
								pPlantilla.setNullCodTurno();
							}else{
								pPlantilla.setCodTurno(sTurno);
							}
							Log.getInstance().info("Asignando turno:"+sTurno);
							
							// An explicit user wins and is also logged here; otherwise the first
							// shift user is taken, or the responsible is cleared.
							if( idUsuarioTurno == null ){
								if( resultSearchUsu != null && !resultSearchUsu.isEmpty() ){
									pPlantilla.setIdResponsable((resultSearchUsu.get(0)).getIdPersonal());
									Log.getInstance().info("Asignando responsable:" + ((CenbdtTurnoUsuario)resultSearchUsu.get(0)).getIdPersonal());
								}else{
									pPlantilla.setNullIdResponsable();	
									Log.getInstance().info("Asignando responsable nulo:");
								}
							}else{
								pPlantilla.setIdResponsable(idUsuarioTurno);
								Log.getInstance().info("Asignando responsable:" + idUsuarioTurno.longValue());
							}
														
							if(dFecProxGen == null){
								pPlantilla.setNullFecProximaGen();
							}else{
								pPlantilla.setFecProximaGen(dFecProxGen);
							}
							Log.getInstance().info("Asignando setFecProximaGen:"+dFecProxGen);
							
							// -1, the default for a missing element 5, clears the shift id.
							if (idRelaConfigTurno == null || idRelaConfigTurno.longValue()== -1) {
								pPlantilla.setNullIdTurno();
							} else {
								pPlantilla.setIdTurno(idRelaConfigTurno);
							}
							Log.getInstance().info("Asignando setIdTurno:"+idRelaConfigTurno);
							
							pPlantilla.setUpdateDateExtended(dFecAct);
							pPlantilla.setUpdateProgram(_CLASS_NAME);
							
							pPlantilla.update(conn);
							
							//Actualizamos la fecha de próxima generación en cen_man_em_plant_generation_period
							//si hay valores.
							
							pPlantPeriod=CenmanEmPlantGenPeriod.read(conn, pPlantilla.getIdPlantilla());
							// When the generation-period row exists, it is given the same next
							// date and generation hours.
							if(pPlantPeriod!=null){
								
								if (dFecProxGen == null) {
									pPlantPeriod.setNullFecProxGen();
								} else {
									pPlantPeriod.setFecProxGen(dFecProxGen);
								}
								if (horasGeneracion == null) {
									pPlantPeriod.setNullPerHora();
								} else {
									pPlantPeriod.setPerHora(horasGeneracion);
								}
								pPlantPeriod.setUpdateDateExtended(dFecAct);
								pPlantPeriod.setUpdateProgram(_CLASS_NAME);
								
								pPlantPeriod.update(conn);
								
							}
						} else {
							
							// When the template is missing, the item is skipped and the key text
							// is appended with no separator.
							booOk = false;
							message = message.concat(bundle.getString(_NOT_EXISTS));
						}
					} else {
						
						booOk = false;
						message = message.concat(bundle.getString(_INVALID_ARG));
					}
				}
			}
			// Commits all applied items even if some were skipped.
			conn.commit();

		} catch (SQLException e) {

			// A database error rolls back every item of this call and adds its message.
			rollbackQuietly(conn);
			booOk = false;
			message = message.concat(e.getMessage());

		} catch (GcgcCorruptedRegisterException e) {

			rollbackQuietly(conn);
			booOk = false;
			message = message.concat(e.getMessage());
		}
		
		// Same two-entry result as the other update method.
		aDataOut.add(new Boolean(booOk));
		aDataOut.add(message);
		
		return aDataOut;
	}
	
    
}
