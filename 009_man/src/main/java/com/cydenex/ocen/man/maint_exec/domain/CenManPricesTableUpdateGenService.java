package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanCpGenerico;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanCpGenericoCat;
import com.cydenex.ocen.man.maint_exec.servlets.CenManPricesTableGenResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManPricesTableGenResult;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManPricesTableGenUpdateRequest;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.SQLException;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 *
 * Servicio de actualizacion de entidades genericas de precios
 * Actualiza los datos de la entidad Generica cenman_cp_generico y la misma
 * entidad para las categorias, cenman_cp_generico_cat, aprovechando el
 * <code>ICenManPricesTableGenUpdateRequest</code> que tiene ambos tipos de dato.
 * Las categorias que se incorporan en las peticiones sustituyen las
 * antiguas.
 */
public class CenManPricesTableUpdateGenService extends CenManStandardService {
    private static final String DB_PROFILE                      = "dbcenman";

		private static final String  _CORRUPTED_REGISTER      = "CorruptedRegister";

	  private static final String  _INVALID_XML_FORMAT      = "InvalidXMLFormat";
	  private static final int    _INPUT                    = 0;

    private static final int     _ERROR_BUSSINES_CODE      = -100;
    private static final String _ERROR_SQL         = "ErrorWhileOperatingDatabase";
    private static final String _ERROR_CALLING_QS  = "ErrorCallingQuerySystem";

    /**
     * Runs the update and turns every checked failure into a CenBusinessRuleException with code
     * -100. Each handler rolls the connection back first, so deleted or inserted category rows
     * from a failed request are never left pending.
     */
    protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
      try {
        executeBusinessImpl(object);
      }
      //En el caso de que el objeto Request sea erroneo hay que forzar el rollback
      catch (CenBusinessRuleException cexc) {
        // Rolls back before rethrowing, so a business rule error such as a missing table leaves
        // none of this request's writes behind.
        rollback(object);
        throw cexc;
      }
      catch (InvalidRequest e) {
        rollback(object);
        e.printStackTrace();
        String KEY     = _INVALID_XML_FORMAT;
        // The bundle text is formatted with _INPUT (0) as its argument, the same way as the
        // InvalidValueFormatException branch.
        String MESSAGE = String_helper.format(object.getBundleValue(_INVALID_XML_FORMAT),new Integer(_INPUT));
      	throw Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,_INVALID_XML_FORMAT,MESSAGE);
	  	}
  		catch (InvalidResult e) {
        rollback(object);
        e.printStackTrace();
        String KEY     = _INVALID_XML_FORMAT;
        String MESSAGE = object.getBundleValue(_INVALID_XML_FORMAT);
        throw Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,_INVALID_XML_FORMAT,MESSAGE);
      }
		  catch (GcgcCorruptedRegisterException e) {
        rollback(object);
        e.printStackTrace();
        String KEY     = _CORRUPTED_REGISTER;
        String MESSAGE = object.getBundleValue(_CORRUPTED_REGISTER);
		  	throw Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,_CORRUPTED_REGISTER,MESSAGE);
		  }
			catch (MissingMandatoryFieldException e) {
			  rollback(object);
			  e.printStackTrace();
	  		treatXmlFormatException(e,object);
  		}
	  	catch (InvalidValueFormatException exc) {
		  	rollback(object);
		  	exc.printStackTrace();
	  		Log.getInstance().error(exc.toString());
	  		String KEY             = _INVALID_XML_FORMAT;
	  		String MESSAGE = String_helper.format(object.getBundleValue(_INVALID_XML_FORMAT),new Integer(_INPUT));
	  		throw Exception_helper.convertToCenBusinessRuleException(exc,_ERROR_BUSSINES_CODE,_INVALID_XML_FORMAT,MESSAGE);
	  	}
	  	catch (SQLException exc) {
		  	rollback(object);
		  // The bundle text for _ERROR_SQL is passed as both the second and the third constructor
		  // argument, so the caller gets a translated message and not the SQLException text.
		  throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,
		                                      object.getBundleValue(_ERROR_SQL),
		                                      object.getBundleValue(_ERROR_SQL));
	  	}
	  	catch (GcqsQuerySystemException exc) {
		  	rollback(object);
		  throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,
		                                      object.getBundleValue(_ERROR_CALLING_QS),
		                                      object.getBundleValue(_ERROR_CALLING_QS));
	  	}
    }

    /**
     * Ejecuta la lógica de negocio.
     * Actualiza la entidad y sus categorias haciendo uso del objeto
     * <code>ICenManPricesTableGenUpdateRequest</code> que tendra la informacion
     * tanto de la entidad como de las categorias.
     *
     * @param object Objeto con el objeto(en el caso de este servicio un
     * <code>ICenManPricesTableGenUpdateRequest</code>) enviado por el usuario
     * @return resultado con los cuadros de precios genericos actualizados
     * @throws CenBusinessRuleException
     * @throws SQLException
     * @throws InvalidRequest
     * @throws InvalidResult
     * @throws GcgcCorruptedRegisterException
     * @throws MissingMandatoryFieldException
     * @throws InvalidValueFormatException
     * @throws GcqsQuerySystemException
     */
    public Result executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException,
                                                SQLException,
                                                InvalidRequest,
                                                InvalidResult,
                                                GcgcCorruptedRegisterException,
                                                MissingMandatoryFieldException,
                                                InvalidValueFormatException,
                                                GcqsQuerySystemException {

        CenManPricesTableGenResultDOMImpl result = new CenManPricesTableGenResultDOMImpl();

        // Turns autocommit off so that every read, delete, insert and update in updateCuadro
        // belongs to one transaction. That transaction is committed only after all tables are
        // processed.
        object.getConnection().setAutoCommit(false);
        //Llamada al metodo de actualizacion
        result = updateCuadro(object);
        return result;
    }

    /**
     * Metodo de actualizacion de un cuadro de precios generico.
     * <br><br>
     * @param object
     * @return CenManPricesTableGenResultDOMImpl
     * @throws CenBusinessRuleException
     * @throws SQLException
     * @throws InvalidRequest
     * @throws InvalidResult
     * @throws MissingMandatoryFieldException
     * @throws InvalidValueFormatException
     */
    public CenManPricesTableGenResultDOMImpl updateCuadro(ExecuteObject object) throws CenBusinessRuleException,
                                                  SQLException,
                                                  InvalidRequest,
                                                  InvalidResult,
                                                  MissingMandatoryFieldException,
                                                  InvalidValueFormatException,
                                                  GcgcCorruptedRegisterException {
			// Processes every generic price table in the request inside one transaction. For each
			// table it reads the stored row by id and overwrites its fields with the request
			// values. It deletes all stored categories and inserts the ones sent, each with a new
			// id. Everything is committed once at the end, so a failure on a later table also
			// discards the writes of earlier ones.
			ICenManPricesTableGenResult.CenManPricesTableGen rCenManPricesTableGen = null;
			ICenManPricesTableGenUpdateRequest               insertRequest         = null;
			CenManPricesTableGenResultDOMImpl                result                = new com.cydenex.ocen.man.maint_exec.servlets.CenManPricesTableGenResultDOMImpl();
			// The request must be an ICenManPricesTableGenUpdateRequest; any other request type
			// fails on this cast.
			insertRequest =(ICenManPricesTableGenUpdateRequest) object.getRequest();
			//Se validan los datos de entrada.
			//Lanza una excepcion en caso de que algun parametro obligatorio
			//no de el valor requerido.
			insertRequest.validateMandatoryFields();
			ResourceBundle resourceBundle = null;
      resourceBundle = object.getBundle();
      //Declaracion de las entidades que utilizaremos, tanto la entidad principal
      //como las categorias correspondientes (entidad dependiente)
  		CenmanCpGenerico    pCenmanCpGenerico    = null;
  		CenmanCpGenericoCat pCenmanCpGenericoCat = null;
      //Variables con el valor de los campos correspondientes
      Long    loIdCuadro       = null;
      Long    loIdNodo         = null;
      String  strCodCuadro     = null;
      String  strDesCuadro     = null;
      String  strCodEstado     = null;
      String  strPeriodo       = null;
      Boolean boFlagGenerico   = null;
      String  strCodCategoria  = null;
      String  strTipoHora      = null;
      Long    loOptimistLock   = null;
      //Lista para manejar la colección de categorias de una entidad generica
      Vector listOfCategories = null;
      //Utilizada para hacer el recorrido de las categorias de una entidad generica
      int    int_categories = 0;
      int    int_j = 0;
      //Lista de categorias que se eliminaran
      List listOfDeleteCategories = new Vector();
      //Lista que almacenará las categorias cargadas desde BBDD.
      List listOfOldCategories = null;
      //objeto para almacenar los datos de una entidad generica
			ICenManPricesTableGenUpdateRequest.CenManPricesTableGen  cenmanPricesTableGen = null;
      //objeto para almacenar el listado de categorias de la entidad
			ICenManPricesTableGenUpdateRequest.CenManPricesTableGen.CenManCategoriesGen cenmanCategoriesGen = null;
      //objeto para almacenar la informacion totao de la categoria
			ICenManPricesTableGenUpdateRequest.CenManPricesTableGen.CenManCategoriesGen.CenManCategoryGen        cenmanCategoryGen = null;
      try {
			  //Se desactiva el autocommit de la transacción.
		  	object.getConnection().setAutoCommit(false);
        //devuelve la cantidad de cuadros de precios genericos
				int nElementSize = insertRequest.getCenManPricesTableGenCount();
	  		//En el caso de que haya más de uno, este trozo de codigo sirve para recorrerlos
				for(int nCount = 0; nCount < nElementSize; nCount++){
					//Se obtiene el contenio de la información solo de una entidad generica
    			cenmanPricesTableGen=(ICenManPricesTableGenUpdateRequest.CenManPricesTableGen)insertRequest.getCenManPricesTableGen(nCount);

          loIdCuadro       = cenmanPricesTableGen.getIdCuadroGen();
          loIdNodo         = cenmanPricesTableGen.getIdNodo();
          strCodCuadro     = cenmanPricesTableGen.getCodCuadroGen();
          strDesCuadro     = cenmanPricesTableGen.getDesCuadroGen();
          strCodEstado     = cenmanPricesTableGen.getCodEstado();
          loOptimistLock   = cenmanPricesTableGen.getOptimistLock();
          boFlagGenerico   = cenmanPricesTableGen.getFlagGenerico();
          strPeriodo       = cenmanPricesTableGen.getPeriodo();

					//se obtiene directamente la entidad generica anterior.
          pCenmanCpGenerico=CenmanCpGenerico.read(object.getConnection(),loIdCuadro);
					//Si la entidad no existe se lanza un error
					if (null== pCenmanCpGenerico){
			  		// A table id with no stored row aborts the whole request. Nothing has been
			  		// committed yet, so the finally block below discards the work done for earlier
			  		// tables.
			  		throw new CenBusinessRuleException( _ERROR_BUSSINES_CODE,
          					object.getBundleValue("CantFindEntity"),
          					object.getBundleValue("CantFindEntity"));
  				}

          //Asignación de los campos a la entidad generica
				  pCenmanCpGenerico.setTsUpdateDate  (new java.sql.Date(new java.util.Date().getTime()));
			    // The update user is stored as the text form of the requesting user's id.
			    pCenmanCpGenerico.setUpdateUser    (""+object.getRequest().getUser().getId());
				  pCenmanCpGenerico.setUpdateProgram (this.getClass().getName());
          pCenmanCpGenerico.setIdNodo         (loIdNodo      );
          pCenmanCpGenerico.setCodCuadro      (strCodCuadro  );
          pCenmanCpGenerico.setDesCuadro      (strDesCuadro  );
          pCenmanCpGenerico.setCodEstado      (strCodEstado  );
          pCenmanCpGenerico.setFlagGenerico   (boFlagGenerico);
          pCenmanCpGenerico.setPeriodo        (strPeriodo    );
          // The lock value is taken from the request, not from the stored row.
          pCenmanCpGenerico.setOptimistLock   (loOptimistLock);

          //Se recuperan las categorias antes de modificarlas
          listOfCategories = CenmanCpGenericoCat.search(object.getConnection(),
                                                         "id_Cuadro_Gen="+loIdCuadro.longValue(),"");
          //Aquí hago una copia de las viejas categorias antes de borrarlas.
          listOfOldCategories = (List)((Vector)listOfCategories).clone();

          //Se borran todas las categorias asociadas al cuadro en cuestion
					for(int_j = 0; int_j<listOfCategories.size();int_j++){
  					// Every stored category of this table is deleted before the new ones are
  					// inserted. listOfOldCategories holds the same objects, so it still describes
  					// what was stored.
  					pCenmanCpGenericoCat=(CenmanCpGenericoCat) listOfCategories.elementAt(int_j);
  					pCenmanCpGenericoCat.delete(object.getConnection());
					}

          //Obtengo las categorias incorporadas en la nueva peticion
  				cenmanCategoriesGen = cenmanPricesTableGen.getCenManCategoriesGen();
  				// With no category block in the request, nothing is inserted and the table ends
  				// with no categories. listOfCategories then still holds the deleted old rows, so
  				// the comparison below matches each of them and leaves the delete list empty.
  				if (cenmanCategoriesGen!=null){
              // A fresh list, so the comparison below sees only the categories inserted for this
              // request.
              listOfCategories = new Vector();
              // A block with zero categories also leaves the table with no categories.
              int_categories = cenmanCategoriesGen.getCenManCategoryGenCount();
              //Recorremos todas las categorias de la entidad generica en curso
              for(int_j = 0;int_j<int_categories;int_j++){
                //guardamos cada valor de la categoria en curso
                cenmanCategoryGen = cenmanCategoriesGen.getCenManCategoryGen(int_j);
                // Duplicate code and hour type pairs are not checked; each one becomes its own
                // row.
                strCodCategoria = cenmanCategoryGen.getCodCategoria();
                strTipoHora     = cenmanCategoryGen.getTipoHora();
                //Se crea una instancia de la categoria generica
          			pCenmanCpGenericoCat = new CenmanCpGenericoCat();
          			//se establece la nueva clave primaria.
			  	   	pCenmanCpGenericoCat.newId(object.getConnection());
			  	   	pCenmanCpGenericoCat.setTsCreateDate  (new java.sql.Date(new java.util.Date().getTime()));
                pCenmanCpGenericoCat.setTsUpdateDate  (new java.sql.Date(new java.util.Date().getTime()));
             		pCenmanCpGenericoCat.setUpdateUser    (""+object.getRequest().getUser().getId());
             		pCenmanCpGenericoCat.setUpdateProgram (this.getClass().getName());
                // The parent id comes from the row read from the database.
                pCenmanCpGenericoCat.setIdCuadroGen( pCenmanCpGenerico.getIdCuadroGen());
                pCenmanCpGenericoCat.setCodCategoria( strCodCategoria);
                pCenmanCpGenericoCat.setCodTipoHora( strTipoHora);
                //Añadimos las categorias generadas a lista de categorias genericas.
                listOfCategories.addElement(pCenmanCpGenericoCat);
                //Y las insertamos ...
                pCenmanCpGenericoCat.insert(object.getConnection());
              }
					}

          //Se obtienen las categorias antiguas que no coinciden con ninguna de las nuevas
          obtainStateCategories(listOfOldCategories,listOfCategories,listOfDeleteCategories);

					//Se actualiza la información general referente al cuadro de precios generico
					pCenmanCpGenerico.update(object.getConnection());

          //Para dar los datos a retornar al usuario
					rCenManPricesTableGen=new ICenManPricesTableGenResult.CenManPricesTableGen();
					// The result returns the id and the lock value as they stand on the entity
					// after update.
					rCenManPricesTableGen.setIdCuadroGen(new Long(pCenmanCpGenerico.getIdCuadroGen()));
          rCenManPricesTableGen.setOptimistLock(new Long (pCenmanCpGenerico.getOptimistLock()));
					// One result entry per table, in request order.
					result.addCenManPricesTableGen(rCenManPricesTableGen);
					//Se añade la información de la entidad generica como objeto de negocio
					object.setBusinessObject(result);
				}
				//Tras todo esto, se comittea.
				object.getConnection().commit();
				// Reached only when every table in the request was processed without an exception.
				return result;
			} catch(SQLException sqle)	{
				// The SQL error is logged and rethrown after rollback; executeBusiness then maps
				// it to the _ERROR_SQL message.
				Log.getInstance().error(sqle.toString());
				//Se hace rollback.
				object.getConnection().rollback();
				throw sqle;
			}
			finally  {
				// Runs on every exit, including after commit. After a commit nothing is pending,
				// so it undoes nothing. On a non-SQL exception, such as the missing-entity error,
				// this is the rollback that discards the pending writes.
				object.getConnection().rollback();
			}
    }

    /**
     * Calcula las categorias antiguas que no coinciden, por codigo de
     * categoria y tipo de hora, con ninguna de las enviadas y las deja en
     * <code>listOfDeleteCategories</code>.
     * <br><br>
     */
    private void obtainStateCategories(List listOfOldCategories,
                                        List listOfSendedCategoriesClone,
                                        List listOfDeleteCategories) {
			//Lista para almacenar las categorias que vienen como entrada de actualización
  		List  listOfSendedCategories          = null;
      //Entidades para usar en las iteraciones.
		  CenmanCpGenericoCat pOld = null;
		  CenmanCpGenericoCat pUpdated = null;
      //variables para llevar las cantidades totales de los listados.
  		long lonNumberOfOldCategories          = 0;
  		long lonNumberOfSendedCategories       = 0;
      //variables auxiliares para hacer los recorridos
      int int_i = 0, int_j = 0;

      //Cogo los clones de las categorias nuevas.
			listOfSendedCategories = (Vector) ((Vector)listOfSendedCategoriesClone).clone();

      // Both counts are taken once; neither list is changed in the loops, only the separate delete
      // list. Example: old A/N and B/N, sent A/N and C/E. The delete list ends as B/N only.
      lonNumberOfSendedCategories = listOfSendedCategories.size();
      lonNumberOfOldCategories = listOfOldCategories.size();

      //Se copian todas las antiguas a la lista de eliminadas y despues se quitan
      //de ella las que coinciden con alguna de las enviadas.
      listOfDeleteCategories.addAll( listOfOldCategories);

      //Bucle para obtener aquellas categorias viejas que son iguales a las nuevas en
      //el sentido de categoria+hora.
			for(int_i = 0;int_i<lonNumberOfOldCategories;int_i++){
        //Guardo cada categoria de la anterior entidad generica
  			pOld=(CenmanCpGenericoCat) listOfOldCategories.get(int_i);
        //Bucle doble para recorrer tanto las anteriores como las nuevas
  			for(int_j = 0;int_j<lonNumberOfSendedCategories;int_j++){
          //Capturo cada categoria de la nueva insercion
					pUpdated=(CenmanCpGenericoCat) listOfSendedCategories.get(int_j);
          //Si encuentro una registro viejo de su categoria e igual a una nuevo
					//del mismo valor, sera descartada de la eliminacion.
					if (compareCategoryHour(pOld,pUpdated)){
            //Si las categorias existen esto quiere decir que se debe de mantener,
            //luego se elimina de la lista a eliminar.
						listOfDeleteCategories.remove(pOld);
					}
				}
			}
    }
  /**
   * Metodo que compara dos categorias mediante su codigo de categoria y
   * su tipo de hora.
   * <br><br>
   *
   * @param categoryOld
   * @param categoryUpdated
   * @return boolean
   */
  private boolean compareCategoryHour(CenmanCpGenericoCat categoryOld,
                                       CenmanCpGenericoCat categoryUpdated){
    boolean booResult = false;

    // A match needs both codes equal, case-sensitive. An old category with a null code or hour
    // type fails here with a NullPointerException.
    if(categoryOld.getCodCategoria().equals(categoryUpdated.getCodCategoria())
		&& categoryOld.getCodTipoHora().equals(categoryUpdated.getCodTipoHora())){
      booResult = true;
		}

    return booResult;
  }

    /**
     * Devuelve como objeto <code>Result</code> lo guardado en el objeto del
     * <code>ExecuteObject</code> por el metodo <code>executeBusiness</code>.
     *
     * @param object        Objeto conteniendo todos lo necesario para la
     *                      ejecucion del servicio.
     * @return              objeto <code>Result</code>
     */
    protected Result getResult(ExecuteObject object) {
	  	// The business object is set only inside updateCuadro's loop, so a request with no tables
	  	// leaves nothing set by this service.
	  	ICenManPricesTableGenResult result =
            (ICenManPricesTableGenResult) object.getBusinessObject();
  		return result;
  	}

  	/**
  	 * Uses object.rollback() rather than the connection-level helper below.
  	 */
  	private static void treatXmlFormatException(Exception e,ExecuteObject object)throws CenBusinessRuleException {
      String KEY_ERR     = _INVALID_XML_FORMAT;
      String MESSAGE = object.getBundleValue(_INVALID_XML_FORMAT);
      object.rollback();
      throw Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,_INVALID_XML_FORMAT,MESSAGE);
    }

    /**
     * A failed rollback is reported as an SQL error and replaces the exception that caused it.
     */
    private static void rollback(ExecuteObject object)throws CenBusinessRuleException{
      try {
        object.getConnection().rollback();
      }
      catch (SQLException e) {
        throw new CenBusinessRuleException( _ERROR_BUSSINES_CODE,
            object.getBundleValue(_ERROR_SQL),
            object.getBundleValue(_ERROR_SQL));
      }
    }


}
