package com.cydenex.ocen.bdi.adm.helper;

import com.cydenex.ocen.bdi.bdinst.domain.CenBdiGenerateCode;
import com.cydenex.ocen.bdi.bdinst.helper.CenBdiGenerateCodeHelper;
import com.cydenex.ocen.bdi.persistence.CenBdiAdminData;
import com.cydenex.ocen.bdi.persistence.CenbdeCaracteristicas;
import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.bdi.persistence.CenbdeFiltroCaracTipo;
import com.cydenex.ocen.bdi.persistence.CenbdeHistoricoVcaracTipo;
import com.cydenex.ocen.bdi.persistence.CenbdeInventario;
import com.cydenex.ocen.bdi.persistence.CenbdeSubtipoElemento;
import com.cydenex.ocen.bdi.persistence.CenbdeTipoElemento;
import com.cydenex.ocen.bdi.persistence.CenbdeTipoResto;
import com.cydenex.ocen.bdi.persistence.CenbdeValorCaracLarga;
import com.cydenex.ocen.bdi.persistence.CenbdeValorCaracTipo;
import com.cydenex.ocen.bdi.persistence.CenbdeValorFicha;
import com.cydenex.ocen.bdi.persistence.CenbdtRefCodParam;
import com.cydenex.ocen.bdi.persistence.CenbdtRelaciones;
import com.cydenex.ocen.bdi.persistence.CenbdtTablaDecodCtDef;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.DynamicQueryObject;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.RegOutBD;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**Esta clase implementa los métodos necesarios para la administracion
 * de tipos de elementos, sus relaciones y sus caracteristicas tecnicas.
 */
public class CenBdiAdminHelper {
	/** Fallos que provoca la operacion  
	*/
	ArrayList varError = new ArrayList(0);


	/**
	 * Nombre del bundle con mensajes para esta clase 
	 */
	private final String _bundleClassName =
		"com.cydenex.ocen.util.bundle.CenBdiResourceBundle";
	/** 
	Tamaño límite de una caracteristica; por encima sus valores se guardan como caracteristica larga.
	*/ 
		private final int TAMANO_CARACT_30 = 30;

	//{Key para consultar al archivo de messages
	//que corresponde al tipo de error esperado
	//cuando se omita algun dato necesario}
	private final String CEN_ERR_CONCEPT_EMPTY = "ConceptIsEmptyInRequestXML";
	//{Key para consultar al archivo de messages
	//que corresponde al tipo de error esperado
	//cuando el registro ya existe}
	private final String CEN_ERR_WAS_CREATED = "RegisterWasCreated";
	//{Key para consultar al archivo de messages
	//que corresponde al tipo de error esperado
	//en caso de error en la base de datos}
	private final String CEN_ERR_DATABASE = "ErrorWhileOperatingDatabase";
	//{Key para consultar al archivo de messages
	//que corresponde al tipo de error esperado
	//cuando el valor del nombre del elemento,
	//se repita}
	private final String CEN_ERR_IS_REPEAT = "ParameterNameIsRepeated";
	//{Key para consultar al archivo de messages
	//que corresponde al tipo de error esperado
	//cuando no se puede realizar la accion
	//en la tabla}
	private final String CEN_ERR_ACTION = "CantMakeTheActionInTable";
	//{Key para consultar al archivo de messages
	//que corresponde al tipo de error esperado
	//cuando no se puede realizar esta accion en la tabla}
	private final String CEN_ERR_ACTION_TABLE = "CantMakeThisActionInTable";
	//{Key para consultar al archivo de messages
	//que corresponde al tipo de error esperado
	//si los datos no son coherentes}
	private final String CEN_ERR_CORRUPTED = "CorruptedData";
	//{Key para consultar al archivo de messages
	//que corresponde al tipo de error esperado
	//si no se encuentra la tabla}
	private final String CEN_ERR_TABLE_NOT_FOUND = "TableNotFound";
   // {Key para consultar al archivo de messages
   // que corresponde al tipo de error esperado
   // cuando se va a modificar una tabla que ya tiene registros}
   private final String CEN_ERR_TABLE_NOT_CHANGE = "TableNotChange";
   
   // {Key para consultar al archivo de messages
   // que corresponde al tipo de error esperado
   // cuando se pasan mas decimales de los que se pueden admitir}
   private final String CEN_ERR_DEC_EXCEEDED = "DecimalExceeded";
   
   // {Key para consultar al archivo de messages
   // que corresponde al tipo de error esperado
   // cuando se intenta borrar un tipo de elemento pero tiene inventario asociado}
   private final String CEN_ERR_INVENTARIO = "AssignedInvent";
   
   // {Key para consultar al archivo de messages
   // que corresponde al tipo de error esperado
   // cuando se intenta borrar un tipo de elemento pero tiene relaciones asociadas}
   private final String CEN_ERR_RELACIONES  = "AssignedRelation";
   //{Key para consultar al archivo de messages
   //que corresponde al tipo de error esperado
   //si se intenta borrar un elemento supertipo}
   private final String CEN_ERR_TYPE_IS_SUPERTYPE  = "ErrorTypeIsSupertype";
   //{Key para consultar al archivo de messages
   //que corresponde al tipo de error esperado
   //si no se puede borrar la caracteristica}
   private final String CEN_ERR_DELETE_CARAC = "ErrorDeleteCarac";
   //{Key para consultar al archivo de messages
   //que corresponde al tipo de error esperado
   //si no se puede borrar un tipo de elemento}
   private final String CEN_ERR_DELETE_PARAM_ELEMTYPE = "ErrorDeleteParamElemType";
   //{Key para consultar al archivo de messages
   //que corresponde al tipo de error esperado
   //si no se puede borrar una relacion de un tipo de elemento con los de su grupo}
   private final String CEN_ERR_DELETE_RELATION = "ErrorDeleteRelation";
   //{Key para consultar al archivo de messages
   //que corresponde al tipo de error esperado
   //si el tipo de elemento hijo no existe}
   private final String CEN_ERR_NEW_ELEMTYPE = "ErrorNewElemType";
   //{Key para consultar al archivo de messages
   //que corresponde al tipo de error esperado
   //si no se puede modificar una caracteristica porque tiene datos asociados}
   private final String CEN_ERR_CARAC_ASSOC_DATA = "ErrorUpdateCaracAssociatedData";
   //{Key para consultar al archivo de messages
   //que corresponde al tipo de error esperado
   //si no se puede borrar una caracteristica porque otra esta asociada a ella}
   private final String CEN_ERR_CARACT_HAS_AN_ASOCIATED_ONE = "CharactHasAnAsociatedOne";
   /**
	Marcas que indican si el valor devuelto procede de CENBDE_VALOR_CARAC_TIPO o de CENBDE_VALOR_CARAC_LARGA
	*/ 
	private final String TAG_CARAC_TIPO = "0";
	private final String TAG_CARAC_LARGA = "1";







/**
 * Metodo que da de alta o modifica una caracteristica tecnica.
 * @param header (CenRqHeaderData)
 * @param cenBdiAdminData (CenBdiAdminData).
 * @return boolean 
 */
public boolean modifyTechnicalCharacteristics(CenRqHeaderData header,	 CenBdiAdminData cenBdiAdminData)	throws BusinessRuleException, GcgcCorruptedRegisterException	{					
			//	{Booleana de retorno.}
	boolean bInsert = false;	
		//* {Recurso con los mensajes}
	ResourceBundle bundle = null; 
		try {
		/*{Parámetro de salida que devuelve la consulta } */
		ArrayList lstNewId = new ArrayList(0);
	    //Nombre de la caracteristica a buscar alternativo.
		String nomCarac="";

		bundle = ResourceBundle.getBundle(_bundleClassName, 
					new Locale(header.getLanguage().getLanguageCode(),
					header.getCountry().getCountryCode()));
		/*Correspondiente a la tabla CENBDE_CARACTERISTICAS,
		con la que realizamos los distintos metodos para ejercer
		distintas acciones*/	
		CenbdeCaracteristicas cenbdePersistence = new CenbdeCaracteristicas();		
		CenbdeCaracteristicas cenbdePers = new CenbdeCaracteristicas();		
		
		//Para el codigo generado del nom_caracteristica
		CenBdiGenerateCode cenBdiGenCode = new CenBdiGenerateCode();
		
		// Pasamos los datos recibidos a la base de datos
		cenbdePersistence.setCodTipoDato(cenBdiAdminData.getCodDataType());
		cenbdePersistence.setObligatorio(cenBdiAdminData.getObligatory());
			if (cenBdiAdminData.getDecodAgainst()==null){
				 cenbdePersistence.setNullDecodContra();
			 }else{
				cenbdePersistence.setDecodContra(cenBdiAdminData.getDecodAgainst());
			 }
			 cenbdePersistence.setTamano(cenBdiAdminData.getSize());		
			 cenbdePersistence.setCodUsuarioAct(new Long(header.getUser().getId()).toString());
			 cenbdePersistence.setFecHorActExtended(new java.sql.Date(new java.util.Date().getTime())); // fecha actual 
			 
			 
		 
	    //Si el tipo de dato es  decimal
	     //* {Caracteristica de tipo decimal}
	      if (cenBdiAdminData.getCodDataType().equals("NUD"))
	       {		     
		    /*Comprobamos que el caso de valor máximo, mínimo y número de decimales no se declara
		    como nulo. */			 		
		     if ((cenBdiAdminData.getNumDec() == null )|| (cenBdiAdminData.getVMax() == null) || (cenBdiAdminData.getVMin() == null))
		     {			 					             
		      Object[] idSecNotFound_arg = { "VALOR MAXIMO, VALOR MINIMO O NUMERO DE DECIMALES" };
			  throw new BusinessRuleException         
			       (((CenBdiResourceBundle)bundle).getString(CEN_ERR_CONCEPT_EMPTY,idSecNotFound_arg),-100L);
		     }			 		
		    cenbdePersistence.setValorMaximo(cenBdiAdminData.getVMax());
		    cenbdePersistence.setValorMinimo(cenBdiAdminData.getVMin());
		    cenbdePersistence.setNumDecimales(cenBdiAdminData.getNumDec());
		    }else{
			/*En el caso de no ser una caracteristica de tipo decimal ponemos nulo
			 el valor máximo, minimo y numero de decimales
			 que es el caso del valor que proceda. */
			if (cenBdiAdminData.getNumDec() ==null) cenbdePersistence.setNullNumDecimales();
			else cenbdePersistence.setNumDecimales(cenBdiAdminData.getNumDec());
			if (cenBdiAdminData.getVMax() ==null) cenbdePersistence.setNullValorMaximo();
			else cenbdePersistence.setValorMaximo(cenBdiAdminData.getVMax());
			if (cenBdiAdminData.getVMin() ==null) cenbdePersistence.setNullValorMinimo();
			else cenbdePersistence.setValorMinimo(cenBdiAdminData.getVMin());
		       }
			/*Debo comprobar sino esta repetido el nom_caracteristica */
				Vector vCaractM = new Vector();	
				Vector vCaract2 = new Vector();	
				Vector vCaract = new Vector();					
				String caractM="";
				
		 
		
		String descripM="";
		
		//Si no viene el codigo de la caracteristica es un alta
		if (cenBdiAdminData.getCodTechChar()== null) {
			 descripM=cenBdiAdminData.getTechCharDescrip().toUpperCase();
		  
		 
		 //Comprobamos que la descripcion no este repetida
				vCaract = CenbdeCaracteristicas.search(header.getConn(), "COD_CARACTERISTICA != 0 " , "");
				for (int i=0; i< vCaract.size();i++) {
				cenbdePers = (CenbdeCaracteristicas)vCaract.elementAt(i);
			
						if (cenBdiAdminData.getTechCharDescrip().equalsIgnoreCase(cenbdePers.getDesCaracteristica())) {
							throw new BusinessRuleException         
							  (((CenBdiResourceBundle)bundle).getString(CEN_ERR_WAS_CREATED),100L);                                
					   }
				}
	     
		cenbdePersistence.setDesCaracteristica(cenBdiAdminData.getTechCharDescrip());
				 vCaract.removeAllElements();
				 //Buscamos  que exista el nombre de la caracterisitca en la bbdd					
				caractM= cenBdiAdminData.getTechCharName().toUpperCase();	
				vCaractM = CenbdeCaracteristicas.search(header.getConn(), "NOM_CARACTERISTICA = '" + sqlLiteral(caractM) + "'" , "");
				 
				if (vCaractM == null || vCaractM.size() == 0) {
					//si no existe lo metemos
						cenbdePersistence.setNomCaracteristica(caractM);
				 lstNewId = DynamicQueryObject.executeTempSentence(header.getConn(), 
				  "SELECT MAX(COD_CARACTERISTICA) FROM CENBDE_CARACTERISTICAS ");
				 RegOutBD regOut =(RegOutBD)lstNewId.get(0);
			   String szCodCar=regOut.getString();
			   long codCar = (szCodCar == null || "".equals(szCodCar)) ? 0 : Long.parseLong(szCodCar);      

			   codCar +=1; 
			   
				 cenbdePersistence.setCodCaracteristica(codCar);
				 
					bInsert =cenbdePersistence.insert(header.getConn());
							
					}else {
				 //si existe tengo que obtener otro nombre
				nomCarac=  CenBdiGenerateCodeHelper.searchCode(header,caractM,"2");
				 cenbdePersistence.setNomCaracteristica(nomCarac);
							cenbdePersistence.setDesCaracteristica(cenBdiAdminData.getTechCharDescrip());
				 lstNewId = DynamicQueryObject.executeTempSentence(header.getConn(), 
				  "SELECT MAX(COD_CARACTERISTICA) FROM CENBDE_CARACTERISTICAS ");
				 RegOutBD regOut =(RegOutBD)lstNewId.get(0);
				long codCar=0;
				//puede esta vacio
				String szCodCar=regOut.getString();
				if (szCodCar != null && !"".equals(szCodCar)){
				   codCar = Long.parseLong(szCodCar);      
				}
				codCar +=1; 
				cenbdePersistence.setCodCaracteristica(codCar);
			 
		 cenbdePersistence.setCodUsuarioAct(new Long(header.getUser().getId()).toString());
				
				cenbdePersistence.setFecHorActExtended(new java.sql.Date(new java.util.Date().getTime()));	
				bInsert = cenbdePersistence.insert(header.getConn());
				
				
				}
		}else {
			//deja modificar solo si viene el codigo de la caracteristica *
				vCaract = CenbdeCaracteristicas.search(header.getConn(),  "COD_CARACTERISTICA != 0 AND NOT COD_CARACTERISTICA ='" + cenBdiAdminData.getCodTechChar() + "'", "");
				for (int j=0; j< vCaract.size();j++) {
					 cenbdePers = (CenbdeCaracteristicas)vCaract.elementAt(j);		

						 if (cenBdiAdminData.getTechCharDescrip().equalsIgnoreCase(cenbdePers.getDesCaracteristica())) {
					   throw new BusinessRuleException         
						  (((CenBdiResourceBundle)bundle).getString(CEN_ERR_WAS_CREATED),100L);                                
				   }
				}
				cenbdePersistence.setCodCaracteristica(cenBdiAdminData.getCodTechChar());
		cenbdePersistence.setDesCaracteristica(cenBdiAdminData.getTechCharDescrip());
				vCaract.removeAllElements();
				
			vCaract = CenbdeCaracteristicas.search(header.getConn(), "NOM_CARACTERISTICA = '" + sqlLiteral(cenBdiAdminData.getTechCharName().toUpperCase()) + "' AND NOT COD_CARACTERISTICA = "+ cenBdiAdminData.getCodTechChar()+"", "");
				 
		//si otra caracteristica ya usa el nombre se genera uno alternativo
			 if (vCaract != null && vCaract.size() != 0) {
					nomCarac=  CenBdiGenerateCodeHelper.searchCode(header,cenBdiAdminData.getTechCharName(),"2"); 
					cenbdePersistence.setNomCaracteristica(nomCarac);
					cenbdePersistence.setOptimistLock(cenBdiAdminData.getOptimistLock());
		bInsert = cenbdePersistence.update(header.getConn());

				 }else {
					cenbdePersistence.setNomCaracteristica(cenBdiAdminData.getTechCharName().toUpperCase());
					cenbdePersistence.setOptimistLock(cenBdiAdminData.getOptimistLock());
				bInsert = cenbdePersistence.update(header.getConn());
					 }
			 
		}
		
				

	 }
	 catch ( SQLException e )
	 {                                                                                                        
		 //Obtenemos el mensaje de error para visualizar por pantalla.
		 Object[] databaseError_arg = { e.getMessage() };                                                                                                                                          
		 throw com.cydenex.ocen.util.Exception_helper.convertToCenBusinessRuleException(e,-100, CEN_ERR_DATABASE,       (((CenBdiResourceBundle)bundle).getString (CEN_ERR_DATABASE,databaseError_arg)));                           
	    }                                                                                                                                                 
	    return(bInsert);


}					

/**
	 * Metodo que sirve para borrar las caracteristicas tecnicas
	 * @param header (CenRqHeaderData)
	 * @param cenBdiAdminData (CenBdiAdminData).
	 * @return boolean 
	 */
	public boolean deleteTechnicalCharacteristics (CenRqHeaderData header, CenBdiAdminData cenBdiAdminData)
			throws BusinessRuleException, GcgcCorruptedRegisterException{
				//	{Booleana de retorno.}
				boolean bDelete = false;	
		////* {Instancia del objeto Log.}
		Log logInstance = null;		
		// {Instancia del objeto recurso bundle.} 
		ResourceBundle bundle = null;                                         

		try
		{
			// Obtenemos el archivo de parametrizacion de las type 
			bundle = ResourceBundle.getBundle(_bundleClassName, 
							new Locale(header.getLanguage().getLanguageCode(),
							header.getCountry().getCountryCode()));
			////* {Obtenemos una instancia del log.}
			logInstance = Log.getInstance();	
			/*Correspondiente a la tabla CENBDE_CARACTERISTICAS,
			 con la que realizamos los distintos metodos para ejercer
			distintas acciones */				   
			CenbdeCaracteristicas cenbdePersistence = new CenbdeCaracteristicas();	
			//Vamos a borrar los datos	
				cenbdePersistence = CenbdeCaracteristicas.read(header.getConn(),cenBdiAdminData.getCodTechChar());
				cenbdePersistence.setCodUsuarioAct(new Long(header.getUser().getId()).toString());
				cenbdePersistence.setFecHorActExtended(new java.sql.Date(new java.util.Date().getTime()));      
				bDelete =cenbdePersistence.delete(header.getConn()); 
				
							
			
		}                                                                                                               
		catch ( SQLException e )
		{                                                                                                        
			//{Obtenemos el mensaje de error para visualizar por pantalla.}
			Object[] databaseError_arg = { e.getMessage() };                                                                                                                                               
			throw com.cydenex.ocen.util.Exception_helper.convertToCenBusinessRuleException(e,-100,
					CEN_ERR_DATABASE, (((CenBdiResourceBundle)bundle).
							getString(CEN_ERR_DATABASE,databaseError_arg)));                          
		}                                                                                                                                                       
		return(bDelete);

	}
	
	/**
	 * Método modificar tipos de elementos.
	 * @param header: parametros de entrada de la cabecera.
	 * @param cenBdiAdminData: parametros de entrada.
	 * @return true si se ha insertado o modificado correctamente.
	 * @exception BusinessRuleException: excepcion propia de la capa logica	
	 * de negocio.
	 */


	public boolean modifyElmntTypes(
	   CenRqHeaderData header,
	   CenBdiAdminData cenBdiAdminData)
	   throws BusinessRuleException, GcgcCorruptedRegisterException                 
		{
			//	{Booleana de retorno.}
			//Modificacion de datos de CENBDE_TIPO_ELEMENTO
			boolean bModInsElmnt = false;
			//Modificacion RELACION tipoElmnt
			boolean bModRelac = false;
			boolean bModifInser=false;
			boolean testigo = false;
		    //* {Instancia del objeto Log.}
		  	Log logInstance = null;
		  	/*Correspondiente a la tabla vector cuando salen
		    rellenos los NOMBRE_TIPO_ELEMENTO*/ 
		    Vector nomElto = new Vector();
		    /*Tipos de elemento que usan la misma tabla de elemento*/	
		    Vector nomTabla = new Vector();    
		    //* {Condicion de busqueda por NOM_TIPO_ELEMENTO} 
		    String nomTipoElto= "";
		    /*{Condicion de busqueda por TABLA_ELEMENTO} */	
		    String nomTablaElto ="";  
		    /*{Parametro de salida que devuelve la salida de
		     la consulta} */
		    ArrayList lstViewCols = new ArrayList(0);
		    //* {Correspondiente a tabla cod_tipo_elemento}
		    Vector codElto = new Vector();
		/*Correspondiente a la tabla CENBDT_RELACIONES ,
		sólamente donde aparece como tipo padre*/ 
		Vector tipoEltoP = new Vector();   
		/*Correspondiente a la tabla CENBDT_RELACIONES ,
		sólamente donde aparece como tipo hijo*/ 
		Vector tipoEltoH = new Vector();  
		String datoError="";
		ResourceBundle bundle = null;
		//Atributo de la subtabla de subtipo de elemento
		CenbdeSubtipoElemento perSubTipoElem = null;
		//atributo para tratar los datos de la relacion
		CenbdtRelaciones relacion = null;	
		
		try
		{
			// Obtenemos el archivo de parametrizacion de las type 
			bundle = ResourceBundle.getBundle(_bundleClassName, 
							new Locale(header.getLanguage().getLanguageCode(),
							header.getCountry().getCountryCode()));
			////* {Obtenemos una instancia del log.}
			logInstance = Log.getInstance();

            //Relaciones encontradas para cada padre o hijo
            Vector eltos1 = new Vector();
			/*Correspondiente a la tabla CENBDE_TIPO_ELEMENTO,
			con la que realizamos los distintos metodos para ejercer
			distintas acciones*/	
			varError.clear();			  
			CenbdeTipoElemento cenbdeTipoElmntPers = new CenbdeTipoElemento();
			CenbdtRelaciones cenbdtRel = new CenbdtRelaciones();
			
			String codTipElto = "COD_TIPO_ELEMENTO = '"+sqlLiteral(cenBdiAdminData.getCodElmntType())+"'";
			codElto = CenbdeTipoElemento.search(header.getConn(),codTipElto ,""); 
			
			nomTipoElto = "NOM_TIPO_ELEMENTO = '"+sqlLiteral(cenBdiAdminData.getElmntTypeName())+"' AND NOT COD_TIPO_ELEMENTO = '"+sqlLiteral(cenBdiAdminData.getCodElmntType())+"'";
			nomElto = CenbdeTipoElemento.search(header.getConn(),nomTipoElto , "");
			
			/*Al insertar si el  nombre de la tabla esta null*/
			if (cenBdiAdminData.getElmntTable()==null) {
		
				testigo=true;
				
			}else {
			
			    nomTablaElto = "TABLA_ELEMENTO = '"+sqlLiteral(cenBdiAdminData.getElmntTable())+"' AND NOT COD_TIPO_ELEMENTO = '"+sqlLiteral(cenBdiAdminData.getCodElmntType())+"'";
			    nomTabla = CenbdeTipoElemento.search(header.getConn(),nomTablaElto, "");
			    
					try{
						/*Comprobamos que la tabla exista*/
						lstViewCols.clear();
							lstViewCols = DynamicQueryObject.executeTempSentence(header.getConn(), 
										  "SELECT TABLE_NAME FROM ALL_TABLES WHERE TABLE_NAME = '"+sqlLiteral(cenBdiAdminData.getElmntTable())+"'"); 
					}catch (BusinessRuleException e) {
						datoError = "NOMBRE DE LA TABLA ASOCIADA LA ELEMENTO NO EXISTE";
						varError.add(datoError);
						throw new  BusinessRuleException(((CenBdiResourceBundle)bundle).getString(CEN_ERR_TABLE_NOT_FOUND),((long)100));
						
					}      
			}
			//e ahi la relaccion
	
			tipoEltoP = CenbdtRelaciones.search(header.getConn(),  ("COD_TIPO_PADRE = '"+sqlLiteral(cenBdiAdminData.getCodElmntType())+"'"), "");
			tipoEltoH = CenbdtRelaciones.search(header.getConn(),  ("COD_TIPO_HIJO = '"+sqlLiteral(cenBdiAdminData.getCodElmntType())+"'"), "");
		
		if((nomElto.size() !=0)||(nomTabla.size() !=0) ||((lstViewCols.size()==0) && !  	testigo) ){
		      	
		        throw new  BusinessRuleException(((CenBdiResourceBundle)bundle).getString(CEN_ERR_IS_REPEAT),((long)-100));     
		}else
		// nadie lo tiene
			
                    {
                   
                   
                // preparemos el objeto not null de tipo elemento
                cenbdeTipoElmntPers.setCodTipoElemento(cenBdiAdminData.getCodElmntType());	
                cenbdeTipoElmntPers.setNomTipoElemento(cenBdiAdminData.getElmntTypeName());

                if (cenBdiAdminData.getElmntTypeDesc()==null) {
                     cenbdeTipoElmntPers.setNullNomLargoTipoElemento();
                    }else {
                        cenbdeTipoElmntPers.setNomLargoTipoElemento(cenBdiAdminData.getElmntTypeDesc()); 
                    }
                if (cenBdiAdminData.getRiseable().intValue() == 1)
                    cenbdeTipoElmntPers.setLevantable(true);
                else
                    cenbdeTipoElmntPers.setLevantable(false);
                    
                if (cenBdiAdminData.getGExterno() != null && cenBdiAdminData.getGExterno().intValue() == 1) 
		        	cenbdeTipoElmntPers.setGExterno(true);
		        else
		        	cenbdeTipoElmntPers.setGExterno(false);
		         
                if (cenBdiAdminData.getElmntIcon() == null) {
                    cenbdeTipoElmntPers.setNullIcono();
                }
            else {
                cenbdeTipoElmntPers.setIcono(cenBdiAdminData.getElmntIcon());
            }
                cenbdeTipoElmntPers.setOptimistLock(cenBdiAdminData.getOptimistLock());         
                cenbdeTipoElmntPers.setCodUsuarioAct(new Long(header.getUser().getId()).toString());
                cenbdeTipoElmntPers.setFecHorActExtended(new java.sql.Date(new java.util.Date().getTime()));
                cenbdeTipoElmntPers.setFecHorCreacionExtended(new java.sql.Date(new java.util.Date().getTime()));
            
            
                //si el nombre no esta repetido pregtuntamos si lo vamos a insertar o update
                if (cenBdiAdminData.getAct().equals("A")) {
            
                /*El codigo de TipoElemento no se puede repetir en la tabla
                de CENBDE_TIPO_ELEMENTO*/ 					
                    if(codElto.size() !=0) {throw new  BusinessRuleException(((CenBdiResourceBundle)bundle).getString(CEN_ERR_WAS_CREATED),                                        
                                            ((long)-100));
                    }else {
                    
                        if (cenBdiAdminData.getElmntTable()==null)cenbdeTipoElmntPers.setNullTablaElemento();
                        else cenbdeTipoElmntPers.setTablaElemento(cenBdiAdminData.getElmntTable());
                    
                
                    
						
                    bModInsElmnt=cenbdeTipoElmntPers.insert(header.getConn());
                    bModRelac=true;
                   
                    if (cenBdiAdminData.getCodParentElmnt() != null)
                    {
                        insertSubtipoElemento(cenBdiAdminData.getCodElmntType(), cenBdiAdminData.getCodParentElmnt(), header, bundle);

                        insertRelaciones(cenBdiAdminData.getCodParentElmnt(), cenBdiAdminData.getParentElmntName(), cenBdiAdminData.getCodElmntType(), cenBdiAdminData.getElmntTypeName(), header, bundle);
                    }
                    }
                }  
            
                if (cenBdiAdminData.getAct().equals("M")  && (codElto.size() !=0))
                {
                    
                     cenbdeTipoElmntPers = CenbdeTipoElemento.read(header.getConn(), cenBdiAdminData.getCodElmntType());                
                        if (cenBdiAdminData.getElmntTypeName() !=null){cenbdeTipoElmntPers.setNomTipoElemento(cenBdiAdminData.getElmntTypeName());}
                        if (cenBdiAdminData.getElmntTable() !=null){ 
                            
                            if (  cenBdiAdminData.getElmntTable().equals(cenbdeTipoElmntPers.getTablaElemento())){
                                   
                                   cenbdeTipoElmntPers.setTablaElemento(cenBdiAdminData.getElmntTable());
                              }else{
							  
                         
                          /*Si cambia la tabla, compruebo la tabla anterior*/ 
                            lstViewCols.clear();   
                                
                                    	String tablaVieja = cenbdeTipoElmntPers.getTablaElemento();
										

                                        if (tablaVieja == null || tablaVieja.equals("")){
                                                
                                            cenbdeTipoElmntPers.setTablaElemento(cenBdiAdminData.getElmntTable());
                                        }else
                                        {
                                          
                                              lstViewCols = DynamicQueryObject.executeTempSentence(header.getConn(), 
                                                   "SELECT COUNT(*) FROM "  + tablaVieja + "" ); 

                                              if(lstViewCols==null || lstViewCols.size()==0 || "0".equals(((RegOutBD)lstViewCols.get(0)).getString())) {
                                                    
                                                    
                                                    cenbdeTipoElmntPers.setTablaElemento(cenBdiAdminData.getElmntTable());
                                              
                                              }
                                              else
                                              {
                                                throw new  BusinessRuleException(((CenBdiResourceBundle)bundle).getString(CEN_ERR_TABLE_NOT_CHANGE),
                                                      ((long)-100));          
                            
                                            }
                                      }
                                      
                             }
                        }
                        
                        if (cenBdiAdminData.getElmntTypeDesc()!=null){cenbdeTipoElmntPers.setNomLargoTipoElemento(cenBdiAdminData.getElmntTypeDesc());}
                        
                        if (cenBdiAdminData.getRiseable().intValue() == 1) cenbdeTipoElmntPers.setLevantable(true);
                        else cenbdeTipoElmntPers.setLevantable(false);
                        
                    if (cenBdiAdminData.getGExterno() != null && cenBdiAdminData.getGExterno().intValue() == 1) 
		            	cenbdeTipoElmntPers.setGExterno(true);
		            else
		            	cenbdeTipoElmntPers.setGExterno(false);
		             
                        if (cenBdiAdminData.getElmntIcon()!=null){cenbdeTipoElmntPers.setIcono(cenBdiAdminData.getElmntIcon());}
                        cenbdeTipoElmntPers.setOptimistLock(cenBdiAdminData.getOptimistLock());        
                        cenbdeTipoElmntPers.setCodUsuarioAct(new Long(header.getUser().getId()).toString());
                        cenbdeTipoElmntPers.setFecHorActExtended(new java.sql.Date(new java.util.Date().getTime())); 
			
			            bModInsElmnt=cenbdeTipoElmntPers.update(header.getConn());
						
                        if(tipoEltoP !=null && (tipoEltoP.size() !=0)) {  

                           for (int j = 0; j < tipoEltoP.size() ; j++) {
                               
                            String codHijo = ((CenbdtRelaciones )tipoEltoP.elementAt(j)).getCodTipoHijo();
                            eltos1 = CenbdtRelaciones.search(header.getConn(), "COD_TIPO_PADRE = '"+sqlLiteral(cenBdiAdminData.getCodElmntType())+"' AND COD_TIPO_HIJO = '"+sqlLiteral(codHijo)+"'","");
                                
                            if(eltos1 !=null  && (eltos1.size() !=0) ) {
                                 
                                cenbdtRel = (CenbdtRelaciones)eltos1.elementAt(0);
                            }
                                cenbdtRel.setNomTipoPadre(cenBdiAdminData.getElmntTypeName());
                                cenbdtRel.setCodUsuarioAct(new Long(header.getUser().getId()).toString());
                                cenbdtRel.setFecHorActExtended(new java.sql.Date(new java.util.Date().getTime()));
                                //Actualizo el nombre del padre en la relacion
                                
                                bModRelac=cenbdtRel.update(header.getConn());
                                
                           }
                            
                        }
                       
                        
                        
                        if(tipoEltoH !=null  && (tipoEltoH.size() !=0)) { 
                            
                           for (int i = 0; i < tipoEltoH.size() ; i++) { 
				
								String codPadre = ((CenbdtRelaciones )tipoEltoH.elementAt(i)).getCodTipoPadre();
                                eltos1 = CenbdtRelaciones.search(header.getConn(), "COD_TIPO_PADRE = '"+sqlLiteral(codPadre)+"' AND COD_TIPO_HIJO = '"+sqlLiteral(cenBdiAdminData.getCodElmntType())+"'","");
                                
                                if(eltos1 !=null  && (eltos1.size() !=0) ) {
                                     
                                    cenbdtRel = (CenbdtRelaciones)eltos1.elementAt(0);
                                }
                                    cenbdtRel.setNomTipoHijo(cenBdiAdminData.getElmntTypeName());
                                    cenbdtRel.setCodUsuarioAct(new Long(header.getUser().getId()).toString());
                                    cenbdtRel.setFecHorActExtended(new java.sql.Date(new java.util.Date().getTime()));
                                    //Actualizo el nombre del hijo en la relacion
                                    
                                    bModRelac=cenbdtRel.update(header.getConn());
                                
                               

                           }
                            
                        }

                    //Borramos el supertipo actual del subtipo y si hay uno nuevo lo insertamos.
                    String sWhere = "COD_SUBTIPO='" + sqlLiteral(cenBdiAdminData.getCodElmntType())+"' ";
                    Collection supertype = CenbdeSubtipoElemento.search(header.getConn(), sWhere, null);
                    
                    if (supertype.size()==0 && cenBdiAdminData.getCodParentElmnt()!=null)
                    {
                        insertSubtipoElemento(cenBdiAdminData.getCodElmntType(), 
                                              cenBdiAdminData.getCodParentElmnt(), 
                                              header, bundle);
                        if (!existeRelacion(cenBdiAdminData.getCodElmntType(),
                                            cenBdiAdminData.getCodParentElmnt(), 
                                            header, bundle))
                        {

                            insertRelaciones(cenBdiAdminData.getCodParentElmnt(), 
                                             cenBdiAdminData.getParentElmntName(), 
                                             cenBdiAdminData.getCodElmntType(), 
                                             cenBdiAdminData.getElmntTypeName(), 
                                             header, bundle);
                        }
                    }
                    
                    if(supertype.size()!=0)
                    {
                        Iterator it = supertype.iterator();
                        while(it.hasNext())
                        {
                            perSubTipoElem = (CenbdeSubtipoElemento) it.next();
                            perSubTipoElem.delete(header.getConn());
                        }
                        if (cenBdiAdminData.getCodParentElmnt()!=null)
                        {
                            insertSubtipoElemento(cenBdiAdminData.getCodElmntType(), 
                                              cenBdiAdminData.getCodParentElmnt(), 
                                              header, bundle);
                            if (!existeRelacion(cenBdiAdminData.getCodElmntType(),
                                                cenBdiAdminData.getCodParentElmnt(), 
                                                header, bundle))
                            {
                                insertRelaciones(cenBdiAdminData.getCodParentElmnt(), 
                                                cenBdiAdminData.getParentElmntName(), 
                                                cenBdiAdminData.getCodElmntType(), 
                                                cenBdiAdminData.getElmntTypeName(), 
                                                header, bundle);
                            }
                        }
                    }
                    
				
                    if (((tipoEltoP ==null) || (tipoEltoP!=null && (tipoEltoP.size() ==0)))  && ((tipoEltoH ==null) ||(tipoEltoH!=null && (tipoEltoH.size() ==0))))
			        {        	
               	        bModRelac=true;
               	    }
		        }
		        
        }
    }
 catch ( SQLException e )
 {                                                                                                        
	//{Obtenemos el mensaje de error para visualizar por pantalla.}
	Object[] errDatabase= {e.getMessage()};                

	throw com.cydenex.ocen.util.Exception_helper.convertToCenBusinessRuleException(e,-100,
			CEN_ERR_DATABASE, (((CenBdiResourceBundle)bundle).
					getString(CEN_ERR_DATABASE,errDatabase)));                              
}                                                                                                                                                                             
	
	setVarError(varError);
	if (bModRelac && bModInsElmnt)
	{
		bModifInser =true;
	}
	return bModifInser;
		
	}




/**
 * Método que borra un tipo de elemento junto con sus relaciones y caracteristicas.
 * @param header (CenRqHeaderData)
 * @param cenBdiAdminData (CenBdiAdminData).
 * @return boolean 
 */
public boolean deleteElementTypes(
	   CenRqHeaderData header,
	   CenBdiAdminData cenBdiAdminData)
	   throws BusinessRuleException, GcgcCorruptedRegisterException                 
		{
			// {Booleana de retorno.}
			boolean bDelete = false;
			// * {Instancia del objeto Log.}
			Log logInstance = null;
			//  {Indica si se han borrado las relaciones}
			boolean bDelRelaciones = false;
			//{Indica si se han borrado las caracteristicas del tipo}
            boolean bDelTipoResto = false;
            //{Indica si se ha borrado el tipo de elemento}
            boolean bDelTipoElto = false;
	   //String con el posible error en la tabla

		String datoError= "";
		//Elementos del tipo de elemento que se quiere borrar
		Vector vEltos = new Vector(0);
		Vector eltos1 = new Vector();
		CenbdtRelaciones rel = null;
	  
		/* {Correspondiente a la tabla, con la que realizamos los distintos
		 metodos para ejercer distintas acciones}*/
		 CenbdeTipoResto cenbdeTipoRestoPers = new CenbdeTipoResto();
		 CenbdeInventario cenbdeInventarioPers = new CenbdeInventario();
		 CenbdtRelaciones cenbdtRelacPers = new CenbdtRelaciones();
		 CenbdeTipoElemento cenbdeTipEltoPers = new CenbdeTipoElemento();
		 CenbdeElementos cenbdtElementoPers = new CenbdeElementos();
		 ResourceBundle bundle = null;                                         
	
		try
		{
			bundle = ResourceBundle.getBundle(_bundleClassName, 
							new Locale(header.getLanguage().getLanguageCode(),
							header.getCountry().getCountryCode()));
			////* {Obtenemos una instancia del log.}
			logInstance = Log.getInstance();	
			// SET DE LOS DATOS.
			cenbdeTipEltoPers.setCodTipoElemento(cenBdiAdminData.getCodElmntType());
			cenbdeTipEltoPers.setNomTipoElemento(cenBdiAdminData.getElmntTypeName());
			if (cenBdiAdminData.getElmntTable()==null)cenbdeTipEltoPers.setNullTablaElemento();
			else cenbdeTipEltoPers.setTablaElemento(cenBdiAdminData.getElmntTable());
			
			//Inventario del tipo de elemento
			Vector inventario = new Vector();    
		   //Correspondiente a CENBDT_RELACIONES solamente donde aparece como tipo hijo
			Vector relacionesH = new Vector();  
		   //Correspondiente a CENBDT_RELACIONES solamente donde aparece como tipo padre
		   Vector relacionesP = new Vector();  
			//Caracteristicas del tipo de elemento (CENBDE_TIPO_RESTO)
			Vector tipoResto = new Vector();	
			Vector tipoEltoP = new Vector();		
			// Resultado de la consulta sobre ALL_TABLES
			ArrayList lstViewCols = new ArrayList(0);	 
			// Resultado del recuento de elementos relacionados
			ArrayList lstRelaciones = new ArrayList(0);					
			CenbdtRefCodParam cenbdtRefCodParamPers = new CenbdtRefCodParam();
			String codTipElto = sqlLiteral(cenBdiAdminData.getCodElmntType());
			
				  // condiciones para borrar
			 inventario = CenbdeInventario.search(header.getConn(), ("COD_TIPO_ELEMENTO = '"+codTipElto+"'"), "");
	
			relacionesH = CenbdtRelaciones.search(header.getConn(), ("COD_TIPO_HIJO = '"+codTipElto+"'"), "");
			 
			relacionesP = CenbdtRelaciones.search(header.getConn(), ("COD_TIPO_PADRE = '"+codTipElto+"'"), "");
				  
			//Hay algun tipo de resto asociado?
			tipoResto = CenbdeTipoResto.search(header.getConn(),("COD_TIPO_ELEMENTO = '"+codTipElto+"'"), "");
			
			
		  
		    if (cenBdiAdminData.getElmntTable() !=null && !cenBdiAdminData.getElmntTable().equals("")) { //caso de que tenga TABLA ASOCIADA
		      
				/*Compruebo si existe la tabla con ese nombre en ALL_TABLES*/
				try {
					lstViewCols = DynamicQueryObject.executeTempSentence(header.getConn(), 
						"SELECT TABLE_NAME FROM ALL_TABLES WHERE TABLE_NAME = '"+sqlLiteral(cenBdiAdminData.getElmntTable())+"'", false);
				} catch (BusinessRuleException e) {
					datoError = "LA TABLA "+cenBdiAdminData.getElmntTable()+" ASOCIADA AL ELEMENTO QUE QUIERE BORRAR EXISTE, CON LO QUE NO SE BORRAR\u00c1";
					varError.add(datoError);
					throw new CenBusinessRuleException(-100, CEN_ERR_DATABASE,
						((CenBdiResourceBundle)bundle).getString(CEN_ERR_DATABASE),
						Exception_helper.getStackTrace(e));
				}
				{
					// no se puede borrar si tiene inventario o si existe su tabla
					if ((inventario.size() != 0 && inventario != null) || (lstViewCols != null && lstViewCols.size() != 0)) {
						Object[] errAction ={((CenBdiResourceBundle)bundle).getString(CEN_ERR_DELETE_PARAM_ELEMTYPE)};
						throw new  BusinessRuleException(((CenBdiResourceBundle)bundle).getString(CEN_ERR_ACTION,errAction),((long)-100));
					}
					if (relacionesP != null && relacionesP.size() != 0) 
					{
					
						Vector aux =new Vector();
						String cod_h="";
						for (int i = 0; i< relacionesP.size(); i++) {
						
							aux = CenbdtRelaciones.search(header.getConn(), "COD_TIPO_PADRE = '"+sqlLiteral(cenBdiAdminData.getCodElmntType())+"'", "");
							cod_h=((CenbdtRelaciones)aux.elementAt(0)).getCodTipoHijo();
					
							eltos1 = CenbdtRelaciones.search(header.getConn(), "COD_TIPO_PADRE = '"+sqlLiteral(cenBdiAdminData.getCodElmntType())+"' AND COD_TIPO_HIJO = '"+sqlLiteral(cod_h)+"'","");
							if(eltos1 !=null  && (eltos1.size() !=0) )  cenbdtRelacPers = (CenbdtRelaciones)eltos1.elementAt(0);
							cenbdtRelacPers.setCodUsuarioAct(new Long(header.getUser().getId()).toString());
							cenbdtRelacPers.setFecHorCreacionExtended(new java.sql.Date(new java.util.Date().getTime()));
							
							bDelRelaciones=cenbdtRelacPers.delete(header.getConn());
							
						}
					}
					else
					{
					bDelRelaciones =true;
					}
					if (relacionesH.size() != 0 ) {
		
					   //No se puede borrar si existen elementos de este tipo
					   vEltos = CenbdeElementos.search(header.getConn(), "COD_TIPO_ELEMENTO = '"+codTipElto+"'", "");
		
					   if (vEltos.size()!=0) {
						   throw new  BusinessRuleException(((CenBdiResourceBundle)bundle).getString(CEN_ERR_RELACIONES),((long)-100));
					   }
			   
					   lstRelaciones = DynamicQueryObject.executeTempSentence(header.getConn(), 
					   "select count(cod_funcional) from cenbde_elementos where cod_funcional IN (SELECT cod_funcional_padre from CENBDE_ELEMENTOS where cod_tipo_elemento='"+codTipElto+"' ) and cod_tipo_elemento='"+codTipElto+"'");
					   RegOutBD regOutBD =(RegOutBD)lstRelaciones.get(0);
						if  ( !regOutBD.getString().equals("0") ) {
						
							Object[] errAction ={((CenBdiResourceBundle)bundle).getString(CEN_ERR_DELETE_PARAM_ELEMTYPE)};
							throw new  BusinessRuleException(((CenBdiResourceBundle)bundle).getString(CEN_ERR_ACTION,errAction),((long)-100));
						}
					   long lenRelH = relacionesH.size();
		
					   for (int i = 0; i< lenRelH; i++) {
						   rel= (CenbdtRelaciones)relacionesH.elementAt(i);
						   bDelRelaciones = rel.delete(header.getConn());                                                  
					   }                                                                                                 
					}
					if  (tipoResto!=null &&(tipoResto.size() != 0)){
						for (int j = 0; j<tipoResto.size();j++) {     
							  cenbdeTipoRestoPers = (CenbdeTipoResto)tipoResto.elementAt(j);
							  cenbdeTipoRestoPers.setCodTipoElemento(cenBdiAdminData.getCodElmntType());
							  cenbdeTipoRestoPers.setFecHorActExtended(new java.sql.Date(new java.util.Date().getTime()));
							  cenbdeTipoRestoPers.setCodUsuarioAct(new Long(header.getUser().getId()).toString());
							  
							  bDelTipoResto = cenbdeTipoRestoPers.delete(header.getConn());                                       
						  }
					} else
					{
					 bDelTipoResto=true;
					}
					cenbdeTipEltoPers.setOptimistLock(cenBdiAdminData.getOptimistLock());
					cenbdeTipEltoPers.setCodUsuarioAct(new Long(header.getUser().getId()).toString());
					cenbdeTipEltoPers.setFecHorActExtended(new java.sql.Date(new java.util.Date().getTime()));

                    if(esSupertipo(cenBdiAdminData.getCodElmntType(), header, bundle)) {
                    
                        throw new  BusinessRuleException(((CenBdiResourceBundle)bundle).getString(CEN_ERR_TYPE_IS_SUPERTYPE),((long)-100));
                        
                    }
                    deleteSubtipos(cenBdiAdminData.getCodElmntType(), header, bundle);
                    bDelTipoElto = cenbdeTipEltoPers.delete(header.getConn()); 
				}
							
		    } else { //supuesto de que no tenga tabla asociada
				
                	lstViewCols.clear();
				
					// condiciones para ver si tiene elementos para borrar.
				    if ((inventario.size() != 0 && inventario != null )||(relacionesH.size() != 0 ) && relacionesH != null) {
						String codFuncPadre="";
						if  (relacionesH.size() != 0) {
							//No se puede borrar si existen elementos de este tipo
							vEltos = CenbdeElementos.search(header.getConn(), "COD_TIPO_ELEMENTO = '"+codTipElto+"'", "");
					
							if (vEltos.size()!=0) {
								throw new  BusinessRuleException(((CenBdiResourceBundle)bundle).getString(CEN_ERR_RELACIONES),((long)-100));
							}
							
							lstRelaciones = DynamicQueryObject.executeTempSentence(header.getConn(), 
								"select count(cod_funcional) from cenbde_elementos where cod_funcional IN (SELECT cod_funcional_padre from CENBDE_ELEMENTOS where cod_tipo_elemento='"+codTipElto+"' ) and cod_tipo_elemento='"+codTipElto+"'");
							RegOutBD regOutBD =(RegOutBD)lstRelaciones.get(0);
							if  ( !regOutBD.getString().equals("0") ) {
									datoError="EL ELEMENTO EXISTE EN CENBDE_INVENTARIO O EN CENBDT_RELACIONES COMO HIJO, NO SE PUEDE BORRAR";
									varError.add(datoError);
									if (inventario !=null && inventario.size()!=0) {
									
										if (relacionesP != null &&(relacionesP.size() != 0)) {
	
											  Object[] errAction = {"Borrar el tipo de elemento"," ",", porque tiene asignados tipos de elementos hijos e inventarios"};
											  throw new  BusinessRuleException(((CenBdiResourceBundle)bundle).getString(CEN_ERR_RELACIONES),((long)-100));                      
											
										}else {                   											
										   
											Object[] errAction = {"Borrar el tipo de elemento"," ",", porque tiene inventario/s asignado/s"};
											throw new  BusinessRuleException(((CenBdiResourceBundle)bundle).getString(CEN_ERR_INVENTARIO),((long)-100));
										
										}
									}else {
										
									    Object[] errAction = {"Borrar el tipo de elemento"," ",", porque tiene asignados tipos de elementos hijos"};
										
								    	throw new  BusinessRuleException(((CenBdiResourceBundle)bundle).getString(CEN_ERR_RELACIONES),((long)-100));
							
							 	}
					
					   }
											
						long lenRelH = relacionesH.size();
						for (int i = 0; i< lenRelH; i++) {

								rel= (CenbdtRelaciones)relacionesH.elementAt(i);
								bDelRelaciones = rel.delete(header.getConn());                                                  
						}
						if  (tipoResto != null && (tipoResto.size() != 0)){
							long idResto=0;
						   for (int j = 0; j<tipoResto.size();j++) {
																	
							   idResto = ((CenbdeTipoResto)tipoResto.elementAt(j)).getIdTipoResto();
							   cenbdeTipoRestoPers=  CenbdeTipoResto.read(header.getConn(),idResto);
							   bDelTipoResto = cenbdeTipoRestoPers.delete(header.getConn());                                       
							}
						 }else{
							bDelTipoResto =true;
						 }
						cenbdeTipEltoPers.setOptimistLock(cenBdiAdminData.getOptimistLock());
						cenbdeTipEltoPers.setCodUsuarioAct(new Long(header.getUser().getId()).toString());
						cenbdeTipEltoPers.setFecHorActExtended(new java.sql.Date(new java.util.Date().getTime()));

                        if(esSupertipo(cenBdiAdminData.getCodElmntType(), header, bundle)) {
                        
                            throw new  BusinessRuleException(((CenBdiResourceBundle)bundle).getString(CEN_ERR_TYPE_IS_SUPERTYPE),((long)-100));
                                
                        }
                        deleteSubtipos(cenBdiAdminData.getCodElmntType(), header, bundle);
                        bDelTipoElto = cenbdeTipEltoPers.delete(header.getConn());                                     
					}
				    
					}else { //sin inventario ni relaciones como hijo
										
						     if (relacionesP != null && relacionesP.size() != 0) { 
							
								for (int i = 0; i< relacionesP.size(); i++) {
				
									cenbdtRelacPers = (CenbdtRelaciones)relacionesP.elementAt(i);
									cenbdtRelacPers.setCodTipoPadre(cenBdiAdminData.getCodElmntType());
									
									cenbdtRelacPers.setCodUsuarioAct(new Long(header.getUser().getId()).toString());
									cenbdtRelacPers.setFecHorCreacionExtended(new java.sql.Date(new java.util.Date().getTime()));
									cenbdtRelacPers.setOptimistLock(cenBdiAdminData.getOptimistLock());
									bDelRelaciones=cenbdtRelacPers.delete(header.getConn());                          

								}
						    }else 
							{
							 bDelRelaciones =true;
							}
							
							if (tipoResto != null && (tipoResto.size() != 0)) {
							    long idResto=0;
								 for (int j = 0; j<tipoResto.size();j++) {
																	   
									idResto = ((CenbdeTipoResto)tipoResto.elementAt(j)).getIdTipoResto();
									cenbdeTipoRestoPers=  CenbdeTipoResto.read(header.getConn(),idResto);
									bDelTipoResto = cenbdeTipoRestoPers.delete(header.getConn());                                       
								}
	
							}else { 
							bDelTipoResto =true;
							}
							cenbdeTipEltoPers.setOptimistLock(cenBdiAdminData.getOptimistLock());
							cenbdeTipEltoPers.setCodUsuarioAct(new Long(header.getUser().getId()).toString());
							cenbdeTipEltoPers.setFecHorActExtended(new java.sql.Date(new java.util.Date().getTime()));

                            if(esSupertipo(cenBdiAdminData.getCodElmntType(), header, bundle)) {
                            
                                throw new  BusinessRuleException(((CenBdiResourceBundle)bundle).getString(CEN_ERR_TYPE_IS_SUPERTYPE),((long)-100));
                                    
                            }
                            deleteSubtipos(cenBdiAdminData.getCodElmntType(), header, bundle);
                            bDelTipoElto = cenbdeTipEltoPers.delete(header.getConn());                                     
					}
			}
	  
	  }                                                                                                               
	  catch ( SQLException e )
	  { 
		//{Obtenemos el mensaje de error para visualizar por pantalla.}
		Object[] errDatabase= {e.getMessage()};                                                                                                                                               
		throw com.cydenex.ocen.util.Exception_helper.convertToCenBusinessRuleException(e,-100,CEN_ERR_DATABASE,(((CenBdiResourceBundle)bundle).getString(CEN_ERR_DATABASE,errDatabase)));                          
	  }                                                                                                                 
	  
	  //Condicion para poder borrar el  ELEMENTO
	  if (bDelRelaciones && bDelTipoResto && bDelTipoElto)
		{
		   bDelete = true;
	   }
	   
	return bDelete;
	}
	
/**
	 * Método que sirve insertar o modificar las caracteristicas de un tipo de elemento
	 * @param header (CenRqHeaderData)
	 * @param cenBdiAdminData (CenBdiAdminData).
	 * @return Vector con los valores asociados a las caracteristicas que se quieren borrar
	 */
	
	
	public Vector setElmntTechChrtcs(
		CenRqHeaderData header, 
		CenBdiAdminData cenBdiAdminData) 
		throws BusinessRuleException, GcgcCorruptedRegisterException
	{

	
		//* {Instancia del objeto Log.}*/
		Log logInstance = null;
		// * {ArrayList *}
		ArrayList lstViewCols = null;
		Long codCaract = null;
	    // * {ArrayList*}
	   ArrayList variables = null;
		CenbdeTipoElemento cenbdeTipEltoPers = null;
		CenbdeValorCaracTipo cenbdeValCarTipPers = null;
		CenbdeValorFicha cenbdeValFichPers = null;
		CenbdeTipoResto cenbdeTipResPers = null;
		Vector valCarLarga = new Vector(); 
		Iterator itCarac = null;
		CenbdeValorCaracLarga carLarga = null;
		CenbdeValorCaracTipo carTipo = null;
		Vector valCarTip = null;
		Vector valFich = null;
		ArrayList lstViewTable = null;
		int tamData = 0;
		boolean testigo = false;
		boolean bInsert = false;
		boolean bUpdate = false;
		boolean bSet = false;
		boolean bUpd = false;
		boolean bDelete = false;
		//{Vector donde se almacena la lista del id_caract con el valor}*
		Vector tipoRes = null;
		//String error
		String datoError= "";
		ArrayList lstViewMaxMin = null;
		ArrayList lstViewContent = null ;
		CenBdiAdminData.Caracteristica 	caracter =null;
		Vector caractXml = null;
	    ArrayList lstNewId = null;
		Vector valCarTip2 = null;
		Vector vResulAux = new Vector();
		ResourceBundle bundle = null; 
		try
		{
		    bundle = ResourceBundle.getBundle(_bundleClassName,
				 new Locale(header.getLanguage().getLanguageCode(), header.getCountry().getCountryCode()));
	
	      //* {Instancia del log.}
		    logInstance = Log.getInstance();
		    lstViewCols = new ArrayList(0);
			lstViewTable = new ArrayList(0);   
			lstViewMaxMin = new ArrayList(0);   
			lstViewContent = new ArrayList(0);   
			lstNewId = new ArrayList(0);
			valCarTip = new Vector();
			valFich = new Vector();
			tipoRes = new Vector();
			caractXml = new Vector();
			valCarTip2 = new Vector();
			//Para saber la accion que hay que tomar
			String accion = "";
			cenbdeTipEltoPers = new CenbdeTipoElemento();
			cenbdeValCarTipPers = new CenbdeValorCaracTipo();
			cenbdeValFichPers = new CenbdeValorFicha();
			cenbdeTipResPers = new CenbdeTipoResto();
			
			if(cenBdiAdminData.getElmntTable() != null && !cenBdiAdminData.getElmntTable().equals("")  ){
		
			//Que mi lista sea igual al vector de caracteristicas
	
			caractXml = cenBdiAdminData.getVCaracteristicas();
			for(int t=0;t<caractXml.size();t++){
		
				caracter = (CenBdiAdminData.Caracteristica)caractXml.elementAt(t);
				/*Comprobamos que exista la tabla del tipo de elemento */
				lstViewTable= DynamicQueryObject.executeTempSentence(header.getConn(), 
				"SELECT TABLE_NAME FROM ALL_TABLES WHERE TABLE_NAME = '"+sqlLiteral(cenBdiAdminData.getElmntTable())+"'");  
			 
				if (lstViewTable != null && lstViewTable.size() != 0 ){     
					//Comprobamos que la columna de la tabla sea coherente con la caracteristica
						testigo =  comprobarDatos(cenBdiAdminData.getElmntTable(),caracter,header);
							if(testigo == true){                  
								if (caracter.getAction().equals("D")) {
								bDelete = borrarChar(header,caracter,cenBdiAdminData);
								} 
								tipoRes.removeAllElements();   
								if (caracter.getAction().equals("A")) {
									bInsert = anadirChar(header,caracter,cenBdiAdminData);
								}
								if (caracter.getAction().equals("M"))  {
									bUpd =modificarChar(header,caracter,cenBdiAdminData);
								}
								
								if (caracter.getAction()==null )  {
								/* Caso de que de alguno estemos mandando vacio
								lo dejo de nuevo como está. */
								} 
				 }
			   }
			}
			} else {
			//Que mi lista sea igual al vector de caracteristicas
			caractXml = cenBdiAdminData.getVCaracteristicas();
			valCarTip.clear();
			valCarLarga.clear();
		
			for(int s=0;s<caractXml.size();s++){
			caracter = (CenBdiAdminData.Caracteristica)caractXml.elementAt(s);
			//Vemos si la caracteristica tiene valores asociados
			
			valCarTip = CenbdeValorCaracTipo.search(header.getConn(),"ID_TIPO_RESTO = '"+(caracter.getIdRestType()==null ? 0 : caracter.getIdRestType().longValue())+"'","");
				valCarLarga = CenbdeValorCaracLarga.search(header.getConn(),"ID_TIPO_RESTO = '"+(caracter.getIdRestType()==null ? 0 : caracter.getIdRestType().longValue())+"'","");
				lstViewCols.clear();
				/*En el caso de que tenga valor asociado no se dejará modificar 
	      		el nombre, el tipo de dato, maximo, minimo, tamaño. */
				if((valCarTip == null || valCarTip.size()==0) && (valCarLarga ==null || valCarLarga.size()==0)){
					
					if (caracter.getAction().equals("D")) {
						bDelete = borrarChar(header,caracter,cenBdiAdminData);                 
					}
					tipoRes.removeAllElements(); 
					if (caracter.getAction().equals("A")) {
						bInsert = anadirChar(header,caracter,cenBdiAdminData);
					}
					if (caracter.getAction().equals("M"))  {
						bUpd =modificarChar(header,caracter,cenBdiAdminData);
					}		
                
					if (caracter.getAction()!= null && caracter.getAction().equals("") )  
					{
						/* Caso de que de alguno estemos mandando vacio
						lo dejo de nuevo como está.*/
					} 
				} else {     
				int idResto = 0;
			
				if (caracter.getAction().equals("M")) {
					cenbdeTipResPers = CenbdeTipoResto.read(header.getConn(), caracter.getIdRestType());
	
					if(!cenbdeTipResPers.getCodTipoDato().equals("STR")){
					if (cenbdeTipResPers.getCodTipoDato().equals("ENU")){}
					}
	
					if ((cenbdeTipResPers.getCodTipoDato().equals(caracter.getCodType()))){}
				   
					if ((cenbdeTipResPers.getIdTipoResto() == caracter.getIdRestType().longValue())){}
			
					if ((cenbdeTipResPers.getCodCaracteristica() == caracter.getCodChar().longValue())){}
	
					if ((cenbdeTipResPers.getNomCaracteristica().equals(caracter.getCharName()))){}
								
					if(cenbdeTipResPers.getDecodContra() != null && !cenbdeTipResPers.getDecodContra().equals(caracter.getDecodAg())){
						if (cenbdeTipResPers.getDecodContra() == caracter.getDecodAg() ){}
					}
								
					if ((cenbdeTipResPers.getNumDecimales() == caracter.getNumDecCaract().longValue())){}
			
					if ((cenbdeTipResPers.getObligatorio().equals(caracter.getObligat()))){}
				   
					if ((cenbdeTipResPers.getTamano() == caracter.getSiz())){}
					if (!(cenbdeTipResPers.getCodTipoDato().equals("STR")) && (!cenbdeTipResPers.getCodTipoDato().equals("ENU"))){
					 
					if ((cenbdeTipResPers.getValorMaximo() == caracter.getVMaxCarac().doubleValue())){}
			    
					if ( (cenbdeTipResPers.getValorMinimo() == caracter.getVMinCarac().doubleValue())){}
					}
							
					/* Con datos asociados no se puede cambiar el tipo de dato, el identificador,
					* el codigo, el nombre, la obligatoriedad ni el flag multiple, ni reducir
					* el tamano o los decimales. */
	
					   if(  !cenbdeTipResPers.getCodTipoDato().equals(caracter.getCodType()) || (cenbdeTipResPers.getIdTipoResto() != caracter.getIdRestType().longValue())
								|| (cenbdeTipResPers.getCodCaracteristica() != caracter.getCodChar().longValue())
								|| !cenbdeTipResPers.getNomCaracteristica().equals(caracter.getCharName())
								|| cenbdeTipResPers.getNumDecimales() > caracter.getNumDecCaract()
								|| !cenbdeTipResPers.getObligatorio().equals(caracter.getObligat())
				//solo se deja reducir el tamano al pasar a multiple por encima de 30
				|| ((cenbdeTipResPers.getTamano() > TAMANO_CARACT_30 || caracter.getSiz() <= TAMANO_CARACT_30 || !caracter.getMultipleFlag().equals("S"))
					&& cenbdeTipResPers.getTamano() > caracter.getSiz())
								|| !cenbdeTipResPers.getBMultiple().equals(caracter.getMultipleFlag())
								|| (caracter.getSiz()-caracter.getNumDecCaract()) < (cenbdeTipResPers.getTamano()-cenbdeTipResPers.getNumDecimales())
						)
				{
					if (cenbdeTipResPers.getNumDecimales() <= caracter.getNumDecCaract()
							&& cenbdeTipResPers.getTamano() <= caracter.getSiz()
							&& (caracter.getSiz()-caracter.getNumDecCaract()) >= (cenbdeTipResPers.getTamano()-cenbdeTipResPers.getNumDecimales())) {
						Object[] errA = {caracter.getCharName()};
						Object[] errAction = {((CenBdiResourceBundle)bundle).getString(CEN_ERR_CARAC_ASSOC_DATA,errA)};
						throw new  BusinessRuleException(((CenBdiResourceBundle)bundle).getString(CEN_ERR_ACTION_TABLE,errAction),((long)-100));
					}
					throw new CenBusinessRuleException(-100, "CantModifyCaract",
							((CenBdiResourceBundle)bundle).getString("CantModifyCaract"));
				}
				   /*Tratamiento de la modificación de la tabla CENBDE_VALOR_CARAC_LARGA y CENBDE_VALOR_CARAC_TIPO*/
				  if  ((cenbdeTipResPers.getTamano() <= TAMANO_CARACT_30 && caracter.getSiz()> TAMANO_CARACT_30)) {
					//{Hay que pasar a caracteristica larga los valores de la otra}
					
					Date fecHorAct = new Date(System.currentTimeMillis());      
					Collection listCarTipo =   CenbdeValorCaracTipo.search(header.getConn(),
					"ID_TIPO_RESTO = '"+caracter.getIdRestType()+"' ", null);
					
					itCarac = listCarTipo.iterator();
					
					while (itCarac.hasNext()) {
					 //{Paso a CaracLarga los datos que tenia Tipo}
					carTipo = (CenbdeValorCaracTipo)itCarac.next();
					
					carLarga = new CenbdeValorCaracLarga();
					carLarga.newId(header.getConn());
					
					carLarga.setCodInventario(carTipo.getCodInventario());
					carLarga.setIdSecuencialInventario(carTipo.getIdSecuencialInventario());
					carLarga.setIdTipoResto(carTipo.getIdTipoResto());
					carLarga.setValorCaracteristica(carTipo.getValorCaracteristica());
					carLarga.setCenNumCaracteristica(carTipo.getCenNumCaracteristica());
					carLarga.setFecHorActExtended(fecHorAct);
					carLarga.setCodUsuarioAct(String.valueOf(header.getUser().getId()));
					carLarga.setFecHorCreacionExtended(fecHorAct);
					carLarga.insert(header.getConn());
					
					carTipo.delete(header.getConn());
					}
				  }
					
							cenbdeTipResPers.setDesCaracteristica(caracter.getTechCharDes());
							cenbdeTipResPers.setOrdCaracteristica(caracter.getCharOrder());
							cenbdeTipResPers.setTamano(caracter.getSiz());
							cenbdeTipResPers.setNumDecimales(caracter.getNumDecCaract());
							cenbdeTipResPers.setDecodContra(caracter.getDecodAg());
							cenbdeTipResPers.setBDecodifFiltro(caracter.getB_decodif_filtro());
							if(caracter.getIdRestTypeAsoc() !=null){
								cenbdeTipResPers.setIdTipoRestoAsoc(caracter.getIdRestTypeAsoc());
							}else{
							cenbdeTipResPers.setNullIdTipoRestoAsoc();
							}
							
							if (caracter.getVMaxCarac()  !=null){
								cenbdeTipResPers.setValorMaximo(caracter.getVMaxCarac());
							}else {
								cenbdeTipResPers.setNullValorMaximo();
							}
							
							if(caracter.getVMinCarac()  !=null){
								 cenbdeTipResPers.setValorMinimo(caracter.getVMinCarac());
							}else{
							cenbdeTipResPers.setNullValorMinimo();
							}
							
							if(caracter.getModulo()!=null){
								cenbdeTipResPers.setModulo(caracter.getModulo());
							}else{
							cenbdeTipResPers.setNullModulo();
							}
				  
							bUpd = cenbdeTipResPers.update(header.getConn());   
							bUpd = false;    
				}          
			if (caracter.getAction().equals("D")) {    
					vResulAux = new Vector();
				if(valCarTip.size()!=0){ 
					vResulAux.addElement(valCarTip.elementAt(0));
					vResulAux.addElement(TAG_CARAC_TIPO);
					valCarTip2.addElement(vResulAux);
				}else{
					vResulAux.addElement(valCarLarga.elementAt(0));
					vResulAux.addElement(TAG_CARAC_LARGA);
					valCarTip2.addElement(vResulAux);
				}
				
	
	
			}else{
				if (caracter.getIdRestType()==null || caracter.getIdRestType().intValue()==0 ){
					
					cenbdeTipResPers.newId(header.getConn());
				}
				
				tipoRes = CenbdeTipoResto.search(header.getConn(), "ID_TIPO_RESTO = "+caracter.getIdRestType()+"", "");
	
				if(tipoRes !=null && (tipoRes.size() !=0)) {
					bInsert =true;
	
				}else {
					//Si no existe y es un alta la insertamos
					if (caracter.getAction().equals("A")) {
						bInsert = anadirChar(header,caracter,cenBdiAdminData);
					}
				}
			
	
			}
							
		tipoRes.removeAllElements(); 
	
			}    
		}
	}
		
		if (bInsert || bUpd ){
		//Para cada nueva caracteristicas o actualiza
			cenbdeTipEltoPers = CenbdeTipoElemento.read(header.getConn(), cenBdiAdminData.getCodElmntType());
			cenbdeTipEltoPers.setCodUsuarioAct(new Long(header.getUser().getId()).toString());
			cenbdeTipEltoPers.setFecHorActExtended(new java.sql.Date(new java.util.Date().getTime())); 
	
			bUpdate = cenbdeTipEltoPers.update(header.getConn()); 
		}
		
		if (bUpdate || bDelete){  
			
		bSet = true;
	
		}
	
		}                                                                                                               
			catch ( SQLException e )
			{ 
			//{Obtenemos el mensaje de error para visualizar por pantalla.}
			Object[] errDatabase= {e.getMessage()};                                                                                               
			throw com.cydenex.ocen.util.Exception_helper.convertToCenBusinessRuleException(e,-100,CEN_ERR_DATABASE,(((CenBdiResourceBundle)bundle).getString(CEN_ERR_DATABASE,errDatabase)));                          
			}
	  return valCarTip2;
	
			
	}


/**
 * Comprueba que la columna de la tabla del tipo de elemento sea coherente
 * con el tipo de dato, tamaño y decimales de la caracteristica.
 * @param nombreTabla (String)
 * @param caracter (Caracteristica).
 * @param header (CenRqHeaderData)
 * @return boolean 
 */
public boolean comprobarDatos(String nombreTabla, CenBdiAdminData.Caracteristica caracter, CenRqHeaderData header) 
throws BusinessRuleException, GcgcCorruptedRegisterException                                           
{

	Log logInstance = null;
	ArrayList lstViewTable = null;
	ArrayList lstViewCols = null;
	ResourceBundle bundle = null;
	bundle = ResourceBundle.getBundle(_bundleClassName,
	new Locale(header.getLanguage().getLanguageCode(),header.getCountry().getCountryCode()));
	
	logInstance = Log.getInstance();              
	lstViewTable = new ArrayList(0);
	lstViewCols = new ArrayList(0);
	boolean comprobado=false;
	lstViewCols.clear();
	try {
	lstViewCols = DynamicQueryObject.executeTempSentence(header.getConn(),
		  "SELECT DISTINCT COLUMN_NAME,DATA_LENGTH,DATA_TYPE,DATA_PRECISION,DATA_SCALE,NULLABLE FROM USER_TAB_COLUMNS WHERE TABLE_NAME = '"+sqlLiteral(nombreTabla)+"' AND COLUMN_NAME = '"+sqlLiteral(caracter.getCharName())+"'");      
}catch(SQLException e){
Object[] errNotFound= {caracter.getCharName()};                                                                                                                                              
throw com.cydenex.ocen.util.Exception_helper.convertToCenBusinessRuleException(e,-100,CEN_ERR_DATABASE,(((CenBdiResourceBundle)bundle).getString(CEN_ERR_DATABASE,errNotFound)));                           
 }
	
		String datoStr = "";
		long datoNum = 0;
	
		RegOutBD regOut = null;
		String nombrecolumna ="";
		String tama ="";
		int tam =0;
		String tipo ="";
		String precisi ="";
		int precis =0;
		String scalas="";
		int scala=0;
		String nulo ="";
	
	regOut =(RegOutBD)lstViewCols.get(0);
	nombrecolumna =regOut.getString();
	tama =regOut.getString();
	tipo =regOut.getString();
	precisi=regOut.getString();
	scalas=regOut.getString();
	nulo  =regOut.getString();
	
	/*Tamano*/
		if (tama==null) tam = 0;
		else if (tama.compareTo("")==0) tam = 0;
			else tam =new Integer(tama).intValue();
	/*Precision*/
		if (precisi==null) precis = 0;
		else if (precisi.compareTo("")==0) precis = 0;
			else precis =new Integer(precisi).intValue();
	/*escala */
		if (scalas==null) scala=0;
		else if (scalas.compareTo("") ==0) scala =0;
			else scala =new Integer(scalas).intValue();
	
		
	//VARCHAR
	if (caracter.getCodType().equals("ENU") || caracter.getCodType().equals("STR")){
	
		if (!tipo.equals("VARCHAR2")){
	
			throw new  BusinessRuleException(((CenBdiResourceBundle)bundle).getString(CEN_ERR_CORRUPTED),((long)-100));
		}
		comprobado = true;
	}
	//NUMBER DEBE SER UN NUMERO
	if (caracter.getCodType().equals("BOO") || caracter.getCodType().equals("NUD") || caracter.getCodType().equals("NUM")){
	
		if (!tipo.equals("NUMBER")){
	
			
			throw new  BusinessRuleException(((CenBdiResourceBundle)bundle).getString(CEN_ERR_CORRUPTED), -100L);
		}
		comprobado = true;
	}
	//DATE
	if (caracter.getCodType().equals("DAT")){
	
	if (!tipo.equals("DATE")){
	
		throw new  BusinessRuleException(((CenBdiResourceBundle)bundle).getString(CEN_ERR_CORRUPTED), -100L);
	}
	comprobado = true;
	}
	
	/*Si el valor maximo, minimo o numero de decimales no cabe
	en la columna se produce error*/
	if (caracter.getCodType().equals("NUD") || caracter.getCodType().equals("NUM")){
		datoNum = caracter.getVMaxCarac().longValue(); 
		if (new Long(datoNum).toString().length() > tam){  
			
			throw new  BusinessRuleException("El valor maximo tiene mas cifras de las que la caracteristica admite", -1L);
		
		}
		comprobado = true;
		datoNum = caracter.getVMinCarac().longValue();
		if (new Long(datoNum).toString().length() > tam){
			
			throw new  BusinessRuleException("El valor minimo tiene mas cifras de las que la caracteristica admite", -1L);
		 
		}
		comprobado = true;
		datoNum = caracter.getNumDecCaract();
		if (datoNum > precis){
		
			Object[] errDec= {"La caracteristica"};
			throw new  BusinessRuleException(((CenBdiResourceBundle)bundle).getString(CEN_ERR_DEC_EXCEEDED,errDec),((long)-100));
				
		    
		}
		comprobado = true;
	}

return comprobado;
}

/**
	 * Método indicado para para crear una nueva caracteristica tecnica.
	 * @param header (CenRqHeaderData)
	 * @param caracter (Caracteristica).
	 * @param cenBdiAdminData (CenBdiAdminData).
	 * @return boolean 
	 */

public boolean anadirChar(
CenRqHeaderData header,
CenBdiAdminData.Caracteristica caracter,
CenBdiAdminData cenBdiAdminData) 
throws BusinessRuleException, GcgcCorruptedRegisterException{
			
			
	//* {Instancia del objeto Log.}
	Log logInstance = null;
	//* {Instancia del objeto recurso bundle.} */
	ResourceBundle bundle = null;  
	try{
	bundle = ResourceBundle.getBundle(_bundleClassName, 
	new Locale(header.getLanguage().getLanguageCode(),header.getCountry().getCountryCode()));
	// * {Obtenemos una instancia del log.*/
	logInstance = Log.getInstance();           
	CenbdeTipoResto cenbdeTipResPers = new CenbdeTipoResto();
	ArrayList lstViewCols = new ArrayList(0);
	boolean bInsert = false;
	Vector tipoRes = new Vector();
		//   {Identificador del tipo resto}   
	long idResto = 0;
	
	//Caso de que no tengamos el idResdestype.
		   
		if ( caracter.getIdRestType() == null || caracter.getIdRestType().intValue()==0){     
		cenbdeTipResPers.newId(header.getConn());
		idResto   = cenbdeTipResPers.getIdTipoResto();
	}
	//Comprobamos que no exista el valor del ID_Carac que tenemos
	tipoRes = CenbdeTipoResto.search(header.getConn(), "ID_TIPO_RESTO = "+idResto+"", "");
	
	if(tipoRes !=null && (tipoRes.size() !=0)) {
	 bInsert=true;
	
	throw new  BusinessRuleException(((CenBdiResourceBundle)bundle).getString (CEN_ERR_WAS_CREATED),((long)-100));
	}else
	{
		cenbdeTipResPers.setCodTipoElemento(cenBdiAdminData.getCodElmntType());
		cenbdeTipResPers.setOrdCaracteristica(caracter.getCharOrder());
		cenbdeTipResPers.setNomCaracteristica(caracter.getCharName());
		cenbdeTipResPers.setCodTipoDato(caracter.getCodType());
	
	
	 if (caracter.getTechCharDes()==null){
			 cenbdeTipResPers.setNullDesCaracteristica();
		 }else {
			 cenbdeTipResPers.setDesCaracteristica(caracter.getTechCharDes());
		 }
	   
		cenbdeTipResPers.setCodCaracteristica(caracter.getCodChar());
			if (caracter.getVMaxCarac()==null){
				cenbdeTipResPers.setNullValorMaximo();
			 }else {
			cenbdeTipResPers.setValorMaximo(caracter.getVMaxCarac());
			}
	
		if (caracter.getVMinCarac()==null){
				 cenbdeTipResPers.setNullValorMinimo();
			 }else {
			cenbdeTipResPers.setValorMinimo(caracter.getVMinCarac());
			}
			
			if (new Long(caracter.getSiz())==null){
				cenbdeTipResPers.setNullTamano();
			 }else {
		cenbdeTipResPers.setTamano(caracter.getSiz());
			}
		
	if (caracter.getNumDecCaract()==null){
			 cenbdeTipResPers.setNullNumDecimales();
		 }else {
	 cenbdeTipResPers.setNumDecimales(caracter.getNumDecCaract());
		}
		
	cenbdeTipResPers.setObligatorio(caracter.getObligat());
	
	if (caracter.getDecodAg()==null){
			 cenbdeTipResPers.setNullDecodContra();
		 }else {
	 cenbdeTipResPers.setDecodContra(caracter.getDecodAg());
		}


		  if (caracter.getIdRestTypeAsoc()==null){  
			cenbdeTipResPers.setNullIdTipoRestoAsoc();                        
		 }else {             
			cenbdeTipResPers.setIdTipoRestoAsoc(caracter.getIdRestTypeAsoc()); 
		 }                   
				
		cenbdeTipResPers.setBMultiple(caracter.getMultipleFlag());
		cenbdeTipResPers.setBDecodifFiltro(caracter.getB_decodif_filtro());
				
		
		//ponemos parte de filtros por si pueda haber
		String cod_tabla = null;
		String nom_tabla = cenbdeTipResPers.getDecodContra();
		if (nom_tabla != null && !nom_tabla.equals("")) {
			cod_tabla = CenBdiDecofDependCtHelper.getTableCodeByName (
					header.getConn(), header.getUser().getId(),
					header.getUser().getName(), header.getProfile().getId(),
					header.getLanguage().getLanguageCode(),
					header.getCountry().getCountryCode(), nom_tabla);
		}
		if(cod_tabla!=null)
			filtersAdd(header, cenbdeTipResPers.getIdTipoResto(), cod_tabla, caracter);
		
		cenbdeTipResPers.setModulo(caracter.getModulo());                          
		cenbdeTipResPers.setOptimistLock(0l);
		cenbdeTipResPers.setCodUsuarioAct(new Long(header.getUser().getId()).toString());
		cenbdeTipResPers.setFecHorActExtended(new java.sql.Date(new java.util.Date().getTime()));                
		cenbdeTipResPers.setFecHorCreacionExtended(new java.sql.Date(new java.util.Date().getTime())); 
	    bInsert = cenbdeTipResPers.insert(header.getConn());
	}
	return bInsert;
	}                                                                                                               
	catch ( SQLException e )
	{                                                                                                        
	//{Obtenemos el mensaje de error para visualizar por pantalla.}
	Object[] errDatabase= {e.getMessage()};                                                                                            
	throw com.cydenex.ocen.util.Exception_helper.convertToCenBusinessRuleException(e,-100, CEN_ERR_DATABASE,(((CenBdiResourceBundle)bundle).getString(CEN_ERR_DATABASE,errDatabase)));                          
	}
	catch (GcqsQuerySystemException e)
	{                                                                                                        
	//{Obtenemos el mensaje de error para visualizar por pantalla.}
	Object[] errDatabase= {e.getMessage()};                                                                                            
	throw com.cydenex.ocen.util.Exception_helper.convertToCenBusinessRuleException(e,-100, CEN_ERR_DATABASE,(((CenBdiResourceBundle)bundle).getString(CEN_ERR_DATABASE,errDatabase)));                          
	} 
	}
	
/**
	 * Método modificar una caracteristica tecnica.
	 * @param header (CenRqHeaderData)
	 * @param caracter (Caracteristica).
	 * @param cenBdiAdminData (CenBdiAdminData).
	 * @return boolean 
	 */
	public boolean modificarChar (
	 CenRqHeaderData header,
	 CenBdiAdminData.Caracteristica caracter,
	 CenBdiAdminData cenBdiAdminData) 
	 throws BusinessRuleException{
			//* {Instancia del objeto Log.}
			Log logInstance = null;
			//* {Instancia del objeto recurso bundle.}                                
			ResourceBundle bundle = null;      
			//Para saber si se ha devuelto algo
			boolean bUpd = false;	
			try{
			bundle = ResourceBundle.getBundle(_bundleClassName, 
			new Locale(header.getLanguage().getLanguageCode(),
			header.getCountry().getCountryCode()));
			// * {Obtenemos una instancia del log.
			logInstance = Log.getInstance();           
	
			/*Correspondiente a la tabla CENBDE_TIPO_RESTO,
			 con la que realizamos los distintos metodos para
			 ejercer distintas acciones}*/	 
			CenbdeTipoResto cenbdeTipResPers = new CenbdeTipoResto();
			logInstance.info("ACCION: " + caracter.getAction()+" VAMOS A MODIFICAR LAS CARACTERISTICAAAAAAAAAAAAAAAAAS");
				cenbdeTipResPers =  CenbdeTipoResto.read(header.getConn(),caracter.getIdRestType());
				logInstance.info("ID TIPO RESTO POR EL QUE BUSCA ES: "+caracter.getIdRestType().longValue());
				logInstance.info("DATOS QUE SALEN DEL READ: TIPORESTO: "+ cenbdeTipResPers.getIdTipoResto() +" CODTIPOELTO:  "+ cenbdeTipResPers.getCodTipoElemento() +" CODCARACTERISTICA : "+ cenbdeTipResPers.getCodCaracteristica() +" ORDcARACTERISTICA: "+ cenbdeTipResPers.getOrdCaracteristica() +" NOMBRE DE LA CARACTERISTICA: "+ cenbdeTipResPers.getNomCaracteristica() +" OPTIMIST_LOCK "+ cenbdeTipResPers.getOptimistLock());   
		cenbdeTipResPers.setCodTipoElemento(cenBdiAdminData.getCodElmntType());
		logInstance.info("COD_TIPO_ELTO: "+ cenBdiAdminData.getCodElmntType());
		cenbdeTipResPers.setOrdCaracteristica(caracter.getCharOrder());
		logInstance.info("ORDEN: "+caracter.getCharOrder());
		cenbdeTipResPers.setNomCaracteristica(caracter.getCharName());
		logInstance.info("NOMBRE : "+ caracter.getCharName());
		cenbdeTipResPers.setCodTipoDato(caracter.getCodType());
		logInstance.info("CODTIPODATO : "+caracter.getCodType());
	
	logInstance.info("DESCRIPCION DE LA CARACT A MODIFICAR TABLE RELLENO: "+caracter.getTechCharDes());
		if (caracter.getTechCharDes()==null){
			 cenbdeTipResPers.setNullDesCaracteristica();
		 }else {
			 cenbdeTipResPers.setDesCaracteristica(caracter.getTechCharDes());
	
		 }
		 logInstance.info("DESCRIPCION Q METE: "+cenbdeTipResPers.getDesCaracteristica());
		cenbdeTipResPers.setCodCaracteristica(caracter.getCodChar());
	   
		cenbdeTipResPers.setBDecodifFiltro(caracter.getB_decodif_filtro());
		logInstance.info("COD_CARACTERISTICA: "+caracter.getCodChar().longValue());
	
	 logInstance.info("VALOR MAXIMO "+caracter.getVMaxCarac());
	 logInstance.info("VALOR MINIMO "+caracter.getVMinCarac());
			if ((caracter.getCodType().equals("STR")) || (caracter.getCodType().equals("ENU"))){
			}else{
					if (caracter.getVMaxCarac()==null){
					cenbdeTipResPers.setNullValorMaximo();
				 }else {
				cenbdeTipResPers.setValorMaximo(caracter.getVMaxCarac());
				}
				logInstance.info("VALOR MAXIMO : "+ caracter.getVMaxCarac().doubleValue());
	
			if (caracter.getVMinCarac()==null){
					 cenbdeTipResPers.setNullValorMinimo();
				 }else {
				cenbdeTipResPers.setValorMinimo(caracter.getVMinCarac());
				}
			logInstance.info("VALOR MINIMO : "+ caracter.getVMinCarac().doubleValue());  
			}
				if (new Long(caracter.getSiz())==null){
					cenbdeTipResPers.setNullTamano();
				 }else {
				cenbdeTipResPers.setTamano(caracter.getSiz());
				}
				logInstance.info("TAMANO: "+ caracter.getSiz());
	
		if (caracter.getNumDecCaract()==null){
				 cenbdeTipResPers.setNullNumDecimales();
			 }else {
		 cenbdeTipResPers.setNumDecimales(caracter.getNumDecCaract());
			}
			logInstance.info("NUMERO DECIMALES: "+caracter.getNumDecCaract());
		  
		  
		 cenbdeTipResPers.setObligatorio(caracter.getObligat());
	
		logInstance.info("OBLIGATORIO:  "+caracter.getObligat());
		
		if (caracter.getDecodAg()==null){
			 cenbdeTipResPers.setNullDecodContra();
		 }else {
		cenbdeTipResPers.setDecodContra(caracter.getDecodAg());
		}
			logInstance.info("DECOD_CONTRA: "+caracter.getDecodAg());
		
	
	
		  if (caracter.getIdRestTypeAsoc()==null){
			cenbdeTipResPers.setNullIdTipoRestoAsoc(); 
	   logInstance.info("ASOCIADO: Null");                       
		 }else {	
			cenbdeTipResPers.setIdTipoRestoAsoc(caracter.getIdRestTypeAsoc()); 
		 logInstance.info("ASOCIADO: "+caracter.getIdRestTypeAsoc().toString());                  
		   
		}   
				
		cenbdeTipResPers.setBMultiple(caracter.getMultipleFlag());
		
		cenbdeTipResPers.setModulo(caracter.getModulo());                          
		
		cenbdeTipResPers.setCodUsuarioAct(new Long(header.getUser().getId()).toString());
	  logInstance.info("CODUSUACTU: " + new Long(header.getUser().getId()).toString());
		cenbdeTipResPers.setFecHorActExtended(new java.sql.Date(new java.util.Date().getTime()));          
		 logInstance.info("HORA: "+ new java.sql.Date(new java.util.Date().getTime()));
	  logInstance.info("objeto pers: " + cenbdeTipResPers);
	
	  bUpd = cenbdeTipResPers.update(header.getConn());
	 logInstance.info("MODIFICADAS LAS CARACTERISTICAS: "+bUpd);
	
	//ponemos parte de filtros 
		String cod_tabla = null;
		String nom_tabla = cenbdeTipResPers.getDecodContra();
		if (nom_tabla != null && !nom_tabla.equals("")) {
			cod_tabla = CenBdiDecofDependCtHelper.getTableCodeByName (
					header.getConn(), header.getUser().getId(),
					header.getUser().getName(), header.getProfile().getId(),
					header.getLanguage().getLanguageCode(),
					header.getCountry().getCountryCode(), nom_tabla);
		}
		if(cod_tabla!=null)
			filtersUpdate(header, cenbdeTipResPers.getIdTipoResto(), cod_tabla, caracter);
		
		
		 
		}                                                                                                               
		catch ( SQLException e )
		{                                                                                                        
		throw com.cydenex.ocen.util.Exception_helper.convertToCenBusinessRuleException(e,-100, CEN_ERR_DATABASE,(((CenBdiResourceBundle)bundle).getString(CEN_ERR_DATABASE)));
	   }
		catch (GcqsQuerySystemException e)
		{                                                    
		throw com.cydenex.ocen.util.Exception_helper.convertToCenBusinessRuleException(e,-100, CEN_ERR_DATABASE,(((CenBdiResourceBundle)bundle).getString(CEN_ERR_DATABASE)));
	   }
	   catch(GcgcCorruptedRegisterException e)
		{
			//{Obtenemos el mensaje de error para visualizar por pantalla.}
			Object[] errDatabase= {e.getMessage()};                                                                                                                                                   
			throw com.cydenex.ocen.util.Exception_helper.convertToCenBusinessRuleException(e,-100,                     CEN_ERR_DATABASE,                    (((CenBdiResourceBundle)bundle).getString(                    CEN_ERR_DATABASE,errDatabase)));                              
		}                     
		return bUpd;
	
	}


/**
	 * Método utilizado para gestionar los filtros asociados a un atributo.
	 *
	 * @param header  Cabecera de bbdd
	 * @param id_tipo_resto Identificador del resto del tipo de elemento al que se le asociará el filtro
	 * @param cod_tabla Identificador de la tabla
	 * @param caracter Caracteristica donde iran los datos de los filtros.
	 */
	private void filtersUpdate(CenRqHeaderData header, long id_tipo_resto,
			String cod_tabla, CenBdiAdminData.Caracteristica caracter)
			throws SQLException, GcgcCorruptedRegisterException {
		
		filtersDelete(header, id_tipo_resto);
		filtersAdd(header, id_tipo_resto, cod_tabla, caracter);
	}

	/**
	 * Método utilizado para añadir los filtros asociados a un atributo.
	 *
	 * @param header  Cabecera de bbdd
	 * @param id_tipo_resto Identificador del resto del tipo de elemento al que se le asociará el filtro
	 * @param cod_tabla Identificador de la tabla
	 * @param caracter Caracteristica donde iran los datos de los filtros.
	 */	
	private void filtersAdd(CenRqHeaderData header, long id_tipo_resto,
			String cod_tabla, CenBdiAdminData.Caracteristica caracter)
			throws SQLException {
		
		CenbdeFiltroCaracTipo pCenbdeFiltroCaracTipo = null;
		CenbdtTablaDecodCtDef pCenbdtTablaDecodCtDef = null;
		CenBdiAdminData.FilterData filterData = null;
		List vFilters = caracter.getVFilters();
		String user = String.valueOf(header.getUser().getId());
		int orden = 0;
		Connection conn = header.getConn();
		Iterator it = vFilters.iterator();
		while (it.hasNext()) {
			filterData = (CenBdiAdminData.FilterData) it.next();
			pCenbdeFiltroCaracTipo = new CenbdeFiltroCaracTipo();
			pCenbdtTablaDecodCtDef = new CenbdtTablaDecodCtDef();
			pCenbdeFiltroCaracTipo.newId(conn);
			pCenbdtTablaDecodCtDef.newId(conn);
			
			if(filterData.getB_obligatory() != null )
			pCenbdeFiltroCaracTipo.setBObligatory(filterData.getB_obligatory());
			pCenbdeFiltroCaracTipo.setCodUsuarioAct(user);
			pCenbdeFiltroCaracTipo.setIdTipoResto(id_tipo_resto);
			pCenbdeFiltroCaracTipo.setIdTipoRestoAsoc(filterData.getId_tipo_resto_asoc());
			pCenbdtTablaDecodCtDef.setCodTabla(cod_tabla);
			pCenbdtTablaDecodCtDef.setCodUsuarioAct(user);
			pCenbdtTablaDecodCtDef.setNomFiltro(filterData.getNom_filtro());
			pCenbdtTablaDecodCtDef.setOrdenFiltro(orden++);
			pCenbdeFiltroCaracTipo.setIdDecodCtDef(pCenbdtTablaDecodCtDef.getIdDecodCtDef());

			pCenbdeFiltroCaracTipo.insert(conn);
			pCenbdtTablaDecodCtDef.insert(conn);
		}
	}

	/**
	 * Método utilizado para eliminar los filtros asociados a un atributo.
	 *
	 * @param header  Cabecera de bbdd
	 * @param id_tipo_resto Identificador del resto del tipo de elemento cuyos filtros se eliminan
	 */
	private void filtersDelete(CenRqHeaderData header, long id_tipo_resto)
			throws SQLException, GcgcCorruptedRegisterException {
		
		CenbdeFiltroCaracTipo pCenbdeFiltroCaracTipo = null;
		CenbdtTablaDecodCtDef pCenbdtTablaDecodCtDef = null;
		List vCenbdeFiltroCaracTipo = null;
		StringBuffer where = null;
		Connection conn = header.getConn();
		
		where = new StringBuffer(2);
		where.append(" ID_TIPO_RESTO = ");
		where.append(id_tipo_resto);
		
		vCenbdeFiltroCaracTipo = CenbdeFiltroCaracTipo.search(conn, where.toString() , null);
		if (vCenbdeFiltroCaracTipo == null) return;
		
		for(Iterator it=vCenbdeFiltroCaracTipo.iterator();it.hasNext();) {
			pCenbdeFiltroCaracTipo = (CenbdeFiltroCaracTipo)it.next();
			pCenbdtTablaDecodCtDef = CenbdtTablaDecodCtDef.read(conn, pCenbdeFiltroCaracTipo.getIdDecodCtDef());
			pCenbdeFiltroCaracTipo.delete(conn);
			pCenbdtTablaDecodCtDef.delete(conn);
		}
	}
	
/**
 * Transacción borrar una caracteristica tecnica para un tipo de elemento.
 * @param header (CenRqHeaderData)
 * @param caracter (Caracteristica).
 * @param cenBdiAdminData (CenBdiAdminData).
 * @return boolean 
 */
public boolean borrarChar(
CenRqHeaderData header,
CenBdiAdminData.Caracteristica caracter,
CenBdiAdminData cenBdiAdminData) 
throws BusinessRuleException, GcgcCorruptedRegisterException{
	//* {Instancia del objeto Log.}*/
	Log logInstance = null;
	//* {Instancia del objeto recurso bundle.}*/                                
	ResourceBundle bundle = null;              
	try{
	  bundle = ResourceBundle.getBundle(_bundleClassName, 
			 new Locale(header.getLanguage().getLanguageCode(),
				 header.getCountry().getCountryCode()));
	  // * {Obtenemos una instancia del log.}*/
	  logInstance = Log.getInstance();                                                                                                                                      
	  Vector tipoRes = new Vector();
	  /* Para ver si tiene algo asociado a un ID_TIPO_RESTO */
	  Vector charactAsociatedList = new Vector();
	  //* {Correspondiente a la tabla CENBDE_HISTORICO_VCARAC_TIPO}*/
	   Vector charactHistoricList = new Vector();
	   CenbdeTipoResto cenbdeTipResPers = new CenbdeTipoResto();
	   CenbdeHistoricoVcaracTipo pCenbdeHistoricoVcaracTipo = new CenbdeHistoricoVcaracTipo();
	   boolean bDelete = false;
	
	  //Vemos si existe la caracteristica a borrar
	  tipoRes = CenbdeTipoResto.search(header.getConn(),
		   "COD_TIPO_ELEMENTO = '"+sqlLiteral(cenBdiAdminData.getCodElmntType())+"' AND ID_TIPO_RESTO = "+caracter.getIdRestType(), "");
	  if (tipoRes !=null&& (tipoRes.size() != 0)){
	  }else
	  {
		 //No existe la caracteristica para ese tipo de elemento
		Object[] errAction= {((CenBdiResourceBundle)bundle).
				getString(CEN_ERR_DELETE_CARAC)};
		throw new  CenBusinessRuleException(-100,CEN_ERR_DELETE_CARAC, 
				(((CenBdiResourceBundle)bundle).getString(CEN_ERR_ACTION,errAction)));		 
	  }
	   for(int i = 0; i < tipoRes.size();i++){
			cenbdeTipResPers = (CenbdeTipoResto)tipoRes.elementAt(i); 
	
			/*Comprobamos que su id_tipo_resto no sea el asociado de otro
			 registro existente en caso de que sea asi no dejará borrarse.*/

			String stWhere="ID_TIPO_RESTO_ASOC = " + caracter.getIdRestType();
			charactAsociatedList = CenbdeTipoResto.search(header.getConn(), stWhere, "");
                                                                                                                                       
			if(!charactAsociatedList.isEmpty())
			{
			   Object[] args = { caracter.getCharName()};
			   String str_message = MessageFormat.format(
				bundle.getString(CEN_ERR_CARACT_HAS_AN_ASOCIATED_ONE), args);

			   throw new CenBusinessRuleException (
				-100, CEN_ERR_CARACT_HAS_AN_ASOCIATED_ONE, str_message);													
		   }

			/*Borramos los registros de la caracteristica en la tabla
			CENBDE_HISTORICO_VCARAC_TIPO.*/  
			stWhere= "ID_TIPO_RESTO = " + caracter.getIdRestType();
		  
		    charactHistoricList = CenbdeHistoricoVcaracTipo.search(header.getConn(),stWhere, "");
		
			//descarga toda la traza historica
			for(int j=0;j<charactHistoricList.size();j++){
			  pCenbdeHistoricoVcaracTipo=(CenbdeHistoricoVcaracTipo)
												  charactHistoricList.elementAt(j);
			  pCenbdeHistoricoVcaracTipo.delete(header.getConn());
		    } 

			filtersDelete(header, caracter.getIdRestType());
			
			bDelete = cenbdeTipResPers.delete(header.getConn());
	   } 
	   return(bDelete);
	}                                                                                                               
	 catch ( SQLException e )
	 {      
	                                                                                                 
		//{Obtenemos el mensaje de error para visualizar por pantalla.}
		Object[] errDatabase= {e.getMessage()};                                                                                                                                              
		throw com.cydenex.ocen.util.Exception_helper.convertToCenBusinessRuleException(e,-100,CEN_ERR_DATABASE,(((CenBdiResourceBundle)bundle).getString(CEN_ERR_DATABASE,errDatabase)));                          
	 }                                                                                                       
 }

	

	/**
	 * Transacción eliminar caracteristicas para un tipo de elemento.
	 * @param header (CenRqHeaderData)
	 * @param cenBdiAdminData (CenBdiAdminData).
	 * @return boolean 
	 */
	
	public boolean deleteElmntTechChrtcs (CenRqHeaderData header, CenBdiAdminData cenBdiAdminData)
	   throws BusinessRuleException, GcgcCorruptedRegisterException
	{
			//* {Instancia del objeto Log.}*/
			Log logInstance = null;
		    /** {Instancia del objeto recurso bundle.}.                    
		    */
			ResourceBundle bundle = null;
			CenbdeValorCaracLarga valCaracLarga = null;
		   
			try{
			bundle = ResourceBundle.getBundle(_bundleClassName, 
			new Locale(header.getLanguage().getLanguageCode(),
			header.getCountry().getCountryCode()));
			
			// * {Obtenemos una instancia del log.}*/
			logInstance = Log.getInstance();                                                                                                                                      
			
				  Vector tipoRes = new Vector();
				  Vector tipoCaracter = new Vector();
				   //* {Correspondiente a la tabla CENBDE_HISTORICO_VCARAC_TIPO}*/
				   Vector charactHistoricList = new Vector();
				   CenbdeTipoResto cenbdeTipResPers = new CenbdeTipoResto();
				   CenbdeTipoResto cenbdeTipResPersBus = new CenbdeTipoResto();
				   CenbdeValorCaracTipo valCaracPers = new CenbdeValorCaracTipo();
				   CenbdeHistoricoVcaracTipo pCenbdeHistoricoVcaracTipo = new CenbdeHistoricoVcaracTipo();
				   boolean bDelete = false;                                            
				   /*Indica si se han borrado los valores de las caracteristicas*/
				   boolean bDelete2 = true;
					
					  CenBdiAdminData.CaractBorra caracter = null;   
					  Vector vCaracteristicas = cenBdiAdminData.getVCaracteristicas();
			
					  for(int j=0;j<vCaracteristicas.size();j++){     
			
					  caracter = (CenBdiAdminData.CaractBorra)vCaracteristicas.elementAt(j);
					  
					  Vector valCarPer = CenbdeValorCaracTipo.search(header.getConn(),"ID_TIPO_RESTO = "+ caracter.getIdRest(),"");
					  for(int z=0;z<valCarPer.size();z++){
					  
						valCaracPers = (CenbdeValorCaracTipo)valCarPer.elementAt(z);
					
							bDelete2 = valCaracPers.delete(header.getConn());
						}
					valCarPer = CenbdeValorCaracLarga.search(header.getConn(),"ID_TIPO_RESTO = "+ caracter.getIdRest(),"");
					for(int z=0;z<valCarPer.size();z++){
					
					  valCaracLarga = (CenbdeValorCaracLarga)valCarPer.elementAt(z);
					  
						  bDelete2 = valCaracLarga.delete(header.getConn());
					  }
					  
			
					  String stWhere="ID_TIPO_RESTO = " + caracter.getIdRest();
					  charactHistoricList = CenbdeHistoricoVcaracTipo.search(header.getConn(), stWhere, "");
			
					  //descarga toda la traza historica
					  for(int z=0;z<charactHistoricList.size();z++){
							  pCenbdeHistoricoVcaracTipo=(CenbdeHistoricoVcaracTipo)
							  charactHistoricList.elementAt(z);
							  
							  pCenbdeHistoricoVcaracTipo.delete(header.getConn());
					  }
	  
					  //Vemos si existe la caracteristica a borrar
					  tipoRes = CenbdeTipoResto.search(header.getConn(),
					  "COD_TIPO_ELEMENTO = '"+sqlLiteral(cenBdiAdminData.getCodElmntType())+"' AND ID_TIPO_RESTO = "+caracter.getIdRest(), "");
					  if (tipoRes !=null&& (tipoRes.size() != 0)){
			
					  }else  {
						  //No existe la caracteristica para ese tipo de elemento
						  Object[] errAction= {((CenBdiResourceBundle)bundle).getString(CEN_ERR_DELETE_CARAC)};
						  throw new  BusinessRuleException(((CenBdiResourceBundle)bundle).
						  getString(CEN_ERR_ACTION,errAction),((long)-100));
					  }
					  for(int i = 0; i < tipoRes.size();i++){
						  cenbdeTipResPers = (CenbdeTipoResto)tipoRes.elementAt(i);
						  bDelete = cenbdeTipResPers.delete(header.getConn());
					 }
				
					  }

			if (!bDelete|| !bDelete2){bDelete=false;}
			return(bDelete);

			}                                                                                                               
				catch ( SQLException e )
				{      
					e.printStackTrace();
					//{Obtenemos el mensaje de error para visualizar por pantalla.}
					Object[] errDatabase= {e.getMessage()};                                                                                  
					throw com.cydenex.ocen.util.Exception_helper.convertToCenBusinessRuleException(e,-100,CEN_ERR_DATABASE,(((CenBdiResourceBundle)bundle).getString(CEN_ERR_DATABASE,errDatabase)));
				}                                                                                                                                                   
	  }	
	

	 /**
		 * Método indicado para meterle los valores de su herencia.
		 * @param header (CenRqHeaderData)
		 * @param cenBdiAdminData (CenBdiAdminData).
		 * @return boolean 
		 */

		public boolean setElmntTypesRelations(
		CenRqHeaderData header, 
		CenBdiAdminData cenBdiAdminData)
		throws BusinessRuleException   
		{
		// * {Tipo relaciones.*/
		CenbdtRelaciones cenbdtRelaPers = null;
		/*{Correspondiente a la tabla, con la que
		realizamos los distintos metodos para ejercer
		distintas acciones}*/
		CenbdeTipoElemento cenbdeTipEltoPers = null;
		 CenbdeElementos cenbdeEltos = null;
		//{Correspondiente a la tabla CENBDT_RELACIONES.
		//Recogemos todos los cod.hijo que pertenecen al cod_tipo_padre}
		Vector hijosRelDB = null;
		CenBdiAdminData.Children hijo = null;
		Vector vHijos = null;
	Vector busTipElto = null;
	  ResourceBundle errorBundle = null;
		try{
			errorBundle = ResourceBundle.getBundle(_bundleClassName,
					   new Locale(header.getLanguage().getLanguageCode(),
	  header.getCountry().getCountryCode())); 
			/*{Indica si se ha actualizado alguna relacion}*/
			boolean bUpdate = false;

		   /*{Indica si se ha insertado alguna relacion}*/
			boolean bInsert = false;

			  //* {Indica si se ha borrado alguna relacion}*/
			  boolean bDelete = false;
			  boolean bSet = false;

		   //* {Tipo relaciones.*/
			  cenbdtRelaPers = new CenbdtRelaciones();

			  cenbdeTipEltoPers = new CenbdeTipoElemento();
			  
			  cenbdeEltos = new CenbdeElementos();
			 hijosRelDB = new Vector();
		   
			 vHijos = cenBdiAdminData.getVChildren();

			busTipElto = new Vector();
	  boolean testigo1 = false;
	  boolean testigo2 = false;
	  boolean testigo3 = false;
	   Vector eltos1 = new Vector();
		   for (int j = 0; j< vHijos.size(); j++) {

			 hijo = (CenBdiAdminData.Children)vHijos.elementAt(j);    
			 
			 if (hijo.getIdRelacion() !=null    && !(new Long(hijo.getOptLock()) !=null)){
			  throw new BusinessRuleException(((CenBdiResourceBundle)errorBundle).
					getString(CEN_ERR_CORRUPTED),(-100));
			}
	  
	 
		   }
		   /*Recuperamos en la tabla donde coincida*/
			hijosRelDB = CenbdtRelaciones.search(header.getConn(), "COD_TIPO_PADRE = '"+sqlLiteral(cenBdiAdminData.getCodParentElmnt())+"' ", "ID_RELACIONES");
			int id1 =0;
		int id2 = 0;
			CenBdiAdminData.Children hijo2 = null;
			CenBdiAdminData.Children aux =null;

			//Vector para guardar los id de los hijos
			Vector idDB = new Vector();
			Vector miVector = new Vector();
			Vector hola = new Vector();
			for(int l=0;l<hijosRelDB.size();l++){

				cenbdtRelaPers = (CenbdtRelaciones)hijosRelDB.elementAt(l);
				idDB.addElement(new Long(cenbdtRelaPers.getIdRelaciones()));
			}
			boolean existe = false;

			for(int l=0;l<vHijos.size();l++){
				hijo = (CenBdiAdminData.Children)vHijos.elementAt(l);  
				   //Si la idrelacion ya existe la actualizamos sino la insertamos.
				 existe = idDB.contains(hijo.getIdRelacion());
				 
				 if (existe == true){
					   busTipElto = CenbdeTipoElemento.search(header.getConn(),"COD_TIPO_ELEMENTO = '"+sqlLiteral(hijo.getCodHijo())+"'","");                           
							   if (busTipElto ==null || busTipElto.size()==0){

								 Object[] errAction= {((CenBdiResourceBundle)errorBundle).
					            getString(CEN_ERR_NEW_ELEMTYPE)};
					     	 throw new  BusinessRuleException(((CenBdiResourceBundle)errorBundle).
								getString(CEN_ERR_ACTION,errAction),((long)-100));
		   } 	
			   
				 testigo1=true;
				 eltos1 = CenbdtRelaciones.search(header.getConn(), "COD_TIPO_PADRE = '"+sqlLiteral(cenBdiAdminData.getCodParentElmnt())+"' AND COD_TIPO_HIJO = '"+sqlLiteral(hijo.getCodHijo())+"'","");
				   
				 if(eltos1 !=null  && (eltos1.size() !=0) )  
								   cenbdtRelaPers = (CenbdtRelaciones)eltos1.elementAt(0);
				 cenbdtRelaPers.setCodUsuarioAct(new Long(header.getUser().getId()).toString());
				 cenbdtRelaPers.setFecHorActExtended(new java.sql.Date(new java.util.Date().getTime()));
				
				  bUpdate = cenbdtRelaPers.update(header.getConn());    
					   busTipElto.removeAllElements();
					 //Se quita de la lista de ids pendientes
					 //porque ya esta registrado y solo se actualiza
					 
					 idDB.removeElement(hijo.getIdRelacion());                 
				 }else{  

			   
				testigo2 = true;
					   
				//Sino existe hay que insertarlo
				if (hijo.getIdRelacion()==null){   
							  long idRelaciones =((Double)CenbdtRelaciones.maxByCriteria(header.getConn(), "", "ID_RELACIONES")).longValue();
							  idRelaciones +=1;
							  cenbdtRelaPers.setIdRelaciones(idRelaciones);
				}    
				else{
							 cenbdtRelaPers.setIdRelaciones(hijo.getIdRelacion());
				}
			 hola = CenbdtRelaciones.search(header.getConn(),"ID_RELACIONES = "+hijo.getIdRelacion(),"");
						   if(hola !=null && (hola.size() !=0)) {
							   throw new  BusinessRuleException(((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_WAS_CREATED),((long)-100));
						   }                                
								
								//El tipo de elemento hijo debe existir    
					  busTipElto = CenbdeTipoElemento.search(header.getConn(),"COD_TIPO_ELEMENTO = '"+sqlLiteral(hijo.getCodHijo())+"'","");                           
						   if (busTipElto ==null || busTipElto.size()==0){

							 Object[] errAction= {((CenBdiResourceBundle)errorBundle).
							   getString(CEN_ERR_NEW_ELEMTYPE)};
							 throw new  BusinessRuleException(((CenBdiResourceBundle)errorBundle).
							   getString(CEN_ERR_ACTION,errAction),((long)-100));
						   } 

				cenbdtRelaPers.setCodTipoPadre(cenBdiAdminData.getCodParentElmnt());
				cenbdtRelaPers.setNomTipoPadre(cenBdiAdminData.getParentElmntName());

				cenbdtRelaPers.setCodTipoHijo(hijo.getCodHijo());
				cenbdtRelaPers.setNomTipoHijo(hijo.getNomHijo());

				cenbdtRelaPers.setOptimistLock(hijo.getOptLock());
			   cenbdtRelaPers.setCodUsuarioAct(new Long(header.getUser().getId()).toString());
				cenbdtRelaPers.setFecHorActExtended(new java.sql.Date(new java.util.Date().getTime()));
				bInsert = cenbdtRelaPers.insert(header.getConn());
				busTipElto.removeAllElements();
					  }
			}
			
			busTipElto.removeAllElements();
					//Los ids que quedan son relaciones que ya no vienen y hay que borrar
			int chivato = 0;
			String cod_tipo_elto="";                                    
			for(int u=0;u<idDB.size();u++){      

				 testigo3 = true;
				 busTipElto = CenbdtRelaciones.search(header.getConn(), "ID_RELACIONES = "+((Long)idDB.elementAt(u)).longValue(),"");
			   cenbdtRelaPers= (CenbdtRelaciones)busTipElto.elementAt(0);
	   
				 cod_tipo_elto = cenbdtRelaPers.getCodTipoHijo(); //obtenemos
			   
			   busTipElto.removeAllElements();
			   //Comprobamos si hay elementos del tipo hijo colgando del padre
	 
			   if (cenBdiAdminData.getCodParentElmnt().equals("EMP")) {

					 busTipElto = CenbdeElementos.search(header.getConn(),"COD_TIPO_ELEMENTO = '"+sqlLiteral(cod_tipo_elto)+"' AND COD_FUNCIONAL_PADRE = '-1'","");
			   }else{
					   
				   busTipElto =  CenbdeElementos.search(header.getConn(),"COD_TIPO_ELEMENTO = '"+sqlLiteral(cod_tipo_elto)+"' AND COD_FUNCIONAL_PADRE IN (SELECT COD_FUNCIONAL FROM CENBDE_ELEMENTOS WHERE COD_TIPO_ELEMENTO = '"+sqlLiteral(cenBdiAdminData.getCodParentElmnt())+"')","");     
			   }
			   
			   
			  if (busTipElto !=null && busTipElto.size()!=0){
			   
						   chivato++;
			  }else {                                                      
			   
				   miVector = CenbdtRelaciones.search(header.getConn(), "ID_RELACIONES = "+((Long)idDB.elementAt(u)).longValue(),"");

							   cenbdtRelaPers= (CenbdtRelaciones)miVector.elementAt(0);                                               
				   
				eltos1 = CenbdtRelaciones.search(header.getConn(), "COD_TIPO_PADRE = '"+sqlLiteral(cenBdiAdminData.getCodParentElmnt())+"' AND COD_TIPO_HIJO = '"+sqlLiteral(cenbdtRelaPers.getCodTipoHijo())+"'","");
				   if(eltos1 !=null  && (eltos1.size() !=0) )  
								 cenbdtRelaPers = (CenbdtRelaciones)eltos1.elementAt(0);
				  
				//Metemos el usuario y la fecha 
			   cenbdtRelaPers.setCodUsuarioAct(new Long(header.getUser().getId()).toString());
			   cenbdtRelaPers.setFecHorActExtended(new java.sql.Date(new java.util.Date().getTime()));
				  bDelete=cenbdtRelaPers.delete(header.getConn());    
			   
			  } 
			   busTipElto.removeAllElements();                                                         
			   if( chivato != 0) {      
				throw new CenBusinessRuleException(100,CEN_ERR_DELETE_RELATION,
					 ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_DELETE_RELATION));           } 
			
			  }
				if((testigo1 && bUpdate)||(testigo2 && bInsert)||(testigo3 && bDelete)||
				  (!testigo1 && !bUpdate)||(!testigo2 && !bInsert)||(!testigo3&&!bDelete)){
				  bSet = true;
			  }
			  
			return(bSet);
		  
		}
			catch(GcgcCorruptedRegisterException e){
			Object[] errArg= {e.toString()};
				throw com.cydenex.ocen.util.Exception_helper.convertToCenBusinessRuleException(e,-100,CEN_ERR_DATABASE,(((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_DATABASE,errArg)));                          
			   }
			  catch ( SQLException e )
					{ 
				//{Obtenemos el mensaje de error para visualizar por pantalla.}
				Object[] errArg= { e.getMessage()};  
				throw com.cydenex.ocen.util.Exception_helper.convertToCenBusinessRuleException(e,-100,CEN_ERR_DATABASE,(((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_DATABASE,errArg)));                 
		}                                                         

		}

				




   public ArrayList getVarError(){
	return this.varError;
   }

	public void setVarError(ArrayList _varError){
	this.varError = _varError;
	}

	/**
	 * Método utilizado para añadir una relacion entre dos tipos de elementos
	 * @param codPadre (String)
	 * @param nomPadre (String)
	 * @param codHijo (String).
	 * @param nomHijo (String)
	 * @param header (CenRqHeaderData)
	 * @param errorBundle(ResourceBundle)
	 */
	 private void insertRelaciones(String codPadre,String nomPadre,
	             String codHijo,String nomHijo,CenRqHeaderData header,
					 ResourceBundle  errorBundle) throws BusinessRuleException{       
					CenbdtRelaciones relacion = new CenbdtRelaciones();
					
					try{
						relacion.newId(header.getConn());
						relacion.setCodTipoPadre(codPadre);
						if(nomPadre!=null)
						relacion.setNomTipoPadre(nomPadre);
						relacion.setCodTipoHijo(codHijo);
						if(nomHijo!=null)
						relacion.setNomTipoHijo(nomHijo);
						
			relacion.setFecHorCreacionExtended(new java.sql.Date(new java.util.Date().getTime()));
						relacion.setFecHorActExtended(new java.sql.Date(new java.util.Date().getTime()));
						relacion.setCodUsuarioAct(String.valueOf(header.getUser().getId()));
						
						relacion.insert(header.getConn());
						}
					catch(SQLException sqle){
							throw com.cydenex.ocen.util.Exception_helper.convertToCenBusinessRuleException(sqle,-100,CEN_ERR_DATABASE,(((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_DATABASE)));
													
					}
	}
	
	
	/**
	 * Método utilizado para añadir una relacion entre un tipo de elemento y su supertipo
	 * @param codSubtip (String)
	 * @param codSupert (String)
	 * @param header (CenRqHeaderData)
	 * @param errorBundle(ResourceBundle)
	 */
	 private void insertSubtipoElemento(String codSubtip,String codSupert,
					CenRqHeaderData header, ResourceBundle  errorBundle) 
					throws BusinessRuleException{    
					
					CenbdeSubtipoElemento subtipoElem = new CenbdeSubtipoElemento();
					
					try{
						subtipoElem.newId(header.getConn());
						subtipoElem.setCodSubtipo(codSubtip);
						subtipoElem.setCodSupertipo(codSupert);
			subtipoElem.setFecHorCreacionExtended(new java.sql.Date(new java.util.Date().getTime()));
						subtipoElem.setFecHorActExtended(new java.sql.Date(new java.util.Date().getTime()));
						subtipoElem.setCodUsuarioAct(String.valueOf(header.getUser().getId()));
						
						subtipoElem.insert(header.getConn());
						}
					catch(SQLException sqle){
							throw com.cydenex.ocen.util.Exception_helper.convertToCenBusinessRuleException(sqle,-100,CEN_ERR_DATABASE,(((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_DATABASE)));
													
					}
	}
	
	
	/**
	 * Método utilizado para comprobar que existe cierta relacion entre dos tipos de
	 * elemento especificados en los parametros recibidos.
	 * @param codHijo (String).
	 * @param codPadre (String)
	 * @param header (CenRqHeaderData)
	 * @param errorBundle(ResourceBundle)
	 * @return true si existe la relacion
	 */
	 private boolean existeRelacion(String codHijo, String codPadre,CenRqHeaderData header
	,ResourceBundle  errorBundle) 
	   throws BusinessRuleException { 
	
	   Collection listRelacion = null;
	     String stWhere ="COD_TIPO_HIJO='"+sqlLiteral(codHijo)+"' AND COD_TIPO_PADRE='"+sqlLiteral(codPadre)+"'";
	   try {
			listRelacion = com.cydenex.ocen.bdi.persistence.CenbdtRelaciones.search(header.getConn(),
							 stWhere, null);
			}
		catch(SQLException sqle)
         {
		throw com.cydenex.ocen.util.Exception_helper.convertToCenBusinessRuleException(sqle,-100, CEN_ERR_DATABASE,                                                      (((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_DATABASE)));                       
		         }

	      return (listRelacion.size()!=0);
	 }
	
	/**
	 * Método utilizado para comprobar si un tipo de elemento dado 
	 * es supertipo de algún otro..
	 * @param codElemType (String)
	 * @param header (CenRqHeaderData)
	 * @param errorBundle(ResourceBundle)
	 * @return true si es supertipo de algun otro tipo de elemento
	 */
	private boolean esSupertipo(String codElemType, CenRqHeaderData header, ResourceBundle errorBundle) throws BusinessRuleException
	{
		Collection listSuperTipo = null;
		String stWhere = "COD_SUPERTIPO='"+sqlLiteral(codElemType)+"'";
		try
		{
			listSuperTipo = com.cydenex.ocen.bdi.persistence.CenbdeSubtipoElemento.search(header.getConn(), stWhere, null);
		}
		catch(SQLException sqle)
        {
			throw com.cydenex.ocen.util.Exception_helper.convertToCenBusinessRuleException(sqle,-100, CEN_ERR_DATABASE,                                                      (((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_DATABASE)));
		}

	    return (listSuperTipo.size()!=0);
	}
	 
	/**Método utilizado para borrar la relacion entre un tipo de elemento subtipo y sus supertipos
	 * @param codSubtipo (String)
	 * @param header (CenRqHeaderData)
	 * @param errorBundle(ResourceBundle)
	 */
	private void deleteSubtipos(String codSubtipo, CenRqHeaderData header, ResourceBundle  errorBundle) 
	throws BusinessRuleException   
	{
		CenbdeSubtipoElemento subtipoElem = null;
		String stWhere = "COD_SUBTIPO='"+sqlLiteral(codSubtipo)+"'";
		try
		{
			Collection listSuperTipo = com.cydenex.ocen.bdi.persistence.CenbdeSubtipoElemento.search(header.getConn(), stWhere, null);
			Iterator itSt = listSuperTipo.iterator();
			while (itSt.hasNext())
			{
				subtipoElem = (CenbdeSubtipoElemento)itSt.next();
				subtipoElem.delete(header.getConn());			
			}
		}
		catch (SQLException sqle)
        {
			throw com.cydenex.ocen.util.Exception_helper.convertToCenBusinessRuleException(sqle,-100, CEN_ERR_DATABASE,                                                      (((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_DATABASE)));                        
		}
		catch(GcgcCorruptedRegisterException gcge)
		{
			throw com.cydenex.ocen.util.Exception_helper.convertToCenBusinessRuleException(gcge,-100, CEN_ERR_CORRUPTED, (((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_CORRUPTED)));
		}
	}

	/**
	 * Copia al tipo de elemento las relaciones de padre e hijo que tiene su tipo padre.
	 * @param header (CenRqHeaderData)
	 * @param cenBdiAdminData (CenBdiAdminData).
	 */
	public void duplicateElmntTypesRelations(CenRqHeaderData header, CenBdiAdminData cenBdiAdminData) throws BusinessRuleException
	{
		CenbdtRelaciones cenbdtRelaciones = null;
		Vector cenbdtRelacionesElementoPadre = null;
		Vector cenbdtRelacionesElementoHijo = null;
		Log logInstance = null;
		ResourceBundle bundle = null;     
		                                                                                               
		try{
			bundle = ResourceBundle.getBundle(_bundleClassName, 
		    new Locale(header.getLanguage().getLanguageCode(),
		    header.getCountry().getCountryCode()));
			logInstance = Log.getInstance();      
	
			cenbdtRelaciones = new CenbdtRelaciones();
			cenbdtRelacionesElementoPadre = CenbdtRelaciones.search(header.getConn(),
				   "COD_TIPO_PADRE = '"+sqlLiteral(cenBdiAdminData.getCodParentElmnt())+"' ", "ID_RELACIONES");
		   cenbdtRelacionesElementoHijo = CenbdtRelaciones.search(header.getConn(),
											"COD_TIPO_HIJO = '"+sqlLiteral(cenBdiAdminData.getCodParentElmnt())+"' ", "ID_RELACIONES");
		   for(int i = 0;i<cenbdtRelacionesElementoPadre.size();i++)
		   {
			  cenbdtRelaciones = (CenbdtRelaciones)cenbdtRelacionesElementoPadre.elementAt(i);
			  if(!existeRelacion(cenbdtRelaciones.getCodTipoHijo(),cenBdiAdminData.getCodElmntType(), header,bundle))
					   insertRelaciones(cenBdiAdminData.getCodElmntType(),
										cenBdiAdminData.getElmntTypeName(), 
										cenbdtRelaciones.getCodTipoHijo(),
										cenbdtRelaciones.getNomTipoHijo(),
										header, bundle);
		   }
		   for(int i = 0;i<cenbdtRelacionesElementoHijo.size();i++)
		   {
			  cenbdtRelaciones = (CenbdtRelaciones)cenbdtRelacionesElementoHijo.elementAt(i);
			  if(!existeRelacion(cenBdiAdminData.getCodElmntType(),cenbdtRelaciones.getCodTipoPadre(), header,bundle))
					   insertRelaciones(cenbdtRelaciones.getCodTipoPadre(),
										cenbdtRelaciones.getNomTipoPadre(), 
										cenBdiAdminData.getCodElmntType(),
										cenBdiAdminData.getElmntTypeName(),
										header, bundle);
		   }
											
		}
		catch(SQLException e)
		{
			//Obtenemos el mensaje de error para visualizar por pantalla.
			Object[] errDatabase= {e.getMessage()};   
			throw com.cydenex.ocen.util.Exception_helper.convertToCenBusinessRuleException(e,-100,CEN_ERR_DATABASE,(((CenBdiResourceBundle)bundle).getString(CEN_ERR_DATABASE,errDatabase)));                          
	   }                                                                        
	}   
	
	
	
	/**
	* Método estático para obtener el nombre normalizado de una caracteristica 
	* tecnica a partir de su nombre introducido por el usuario.
	* 
	* - Solo se permite el uso de los caracteres siguientes: 
	*      a,b,...,z | A,B,...,Z | _ | 0,1,...,9
	* - El primer caracter debe ser una letra a,b,...,z | A,B,...Z
	* - Se sustituyen los espacios en blanco " " por "_"
	* - El nombre normalizado debe tener una longitud maxima de 25 caracteres	
	* @param  szName: nombre introducido por el usuario
	* @return el nombre normalizado
	*/
	public static String getNormalizedCharactName(String szName)
	{
		StringBuffer sbNormalizedName = new StringBuffer();
		String szNormalizedName = null;
		boolean bFirstLetterCharFound = false;
		char c;
		
		// Comprobamos cada carater
		for (int i=0; i<szName.length(); i++)
		{
			c = szName.charAt(i);
			
			// Caracteres: a=97, b, ..., z=122 || A=65, B, ..., Z=90
			if ((c>='a' && c<='z') || (c>='A' && c<='Z'))
			{
				sbNormalizedName.append(c);
				bFirstLetterCharFound = true;	
			}
			// Guion bajo (_) o espacio en blanco
			else if ((c=='_' || c==' ') && bFirstLetterCharFound)
			{
				sbNormalizedName.append('_');
			}
			// Caracteres del 0 al 9
			else if (c>='0' && c<='9' && bFirstLetterCharFound)
			{
				sbNormalizedName.append(c);
			}
		}
		
		// Obtenemos la cadena del stringBuffer
		szNormalizedName = sbNormalizedName.toString();
		
		// Devolvemos el nombre normalizado en mayusculas
		return szNormalizedName.toUpperCase().substring(0,Math.min(25,szNormalizedName.length()));
	}

	/**
	 * Duplica las comillas simples de un valor para incluirlo dentro de un literal SQL.
	 * @param  valor: texto a incluir entre comillas
	 * @return el texto con las comillas duplicadas, o null si el valor es null
	 */
	private static String sqlLiteral(String valor)
	{
		if (valor == null) return null;
		StringBuffer sb = new StringBuffer(valor.length());
		for (int i = 0; i < valor.length(); i++)
		{
			char c = valor.charAt(i);
			if (c == '\'') sb.append('\'');
			sb.append(c);
		}
		return sb.toString();
	}
}
