/*
 * Reads a functional element and/or an inventory record by sequential id into a
 * CenBdiElementDetailData, and can add technical and specific characteristics to it. It then turns
 * such details into result trees, either for one element (fillXML) or as an export of many
 * elements (fillXMLNew). getDetail runs the reads on the header's connection and calls
 * getDetailTechnical and getDetailSpecific. fillXML calls fillDetailTechnical and
 * fillDetailSpecific, which use changeSeparator to put the locale's decimal separator into numeric
 * text. type_information controls the output: 1 blanks most descriptive fields, 3 or 4 adds
 * technical characteristics, and only 4 adds specific ones. Failures are rethrown as
 * BusinessRuleException: SQLExceptions caught in the three reading methods get code -100, a
 * missing record gets 100, and other exceptions get -1.
 */
package com.cydenex.ocen.bdi.bdinst.helper;

import com.cydenex.ocen.bdi.bdinst.servlets.ExportDetailOutResultDOMImpl;
import com.cydenex.ocen.bdi.bdinst.servlets.IDetailResult;
import com.cydenex.ocen.bdi.bdinst.servlets.IExportDetailOutResult;
import com.cydenex.ocen.bdi.persistence.CenBdiElementDetailData;
import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.bdi.persistence.CenbdeInventario;
import com.cydenex.ocen.bdi.persistence.CenbdeTipoElemento;
import com.cydenex.ocen.bdi.persistence.CenbdeTipoResto;
import com.cydenex.ocen.bdi.persistence.CenbdeValorCaracLarga;
import com.cydenex.ocen.bdi.persistence.CenbdeValorCaracTipo;
import com.cydenex.ocen.bdi.persistence.CenbdeValorFicha;
import com.cydenex.ocen.bdi.persistence.CenbdtRefCodParam;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.ConvertTableName;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Language;
import isf.servlets.Request;

import java.lang.reflect.Method;
import java.sql.SQLException;
import java.text.DecimalFormatSymbols;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * <p>Clase para obtener el detalle de un elemento gral, tecn, spc.
 * Y para generar la respuesta cuando es para un xml gral, tecn, spc.
 */
public class CenBdiGetElementDetailHelper {
    /* Mensajes de Error */
    private static final String _bundleClassName =
                       "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";
    /**
     * Bundle key for the "record not found" message. Its single argument is a label followed by
     * the id that was searched, for example "ID FUNCIONAL: 42".
     */
    private static final String CEN_ERR_REG_EXI      = "RegisterNotFound";
    /**
     * Bundle key for the database error message. Its single argument is the toString() of the
     * caught SQLException.
     */
    private static final String CEN_ERR_DATABASE     = "ErrorWhileOperatingDatabase";


    /**
     * Método para obtener el detalle de un elemento gral, tecn, spc.
     */
    public static CenBdiElementDetailData getDetail(CenRqHeaderData header,
                                                           String id_sequential_funtional,                                                           String id_sequential_inventory,
                                                           int type_information)
        throws InvalidResult, InvalidRequest, BusinessRuleException {

            // These start as empty instances and are replaced by the read results. When the
            // matching id is blank they are never read from.
            CenbdeElementos element            = new CenbdeElementos();
            CenbdeInventario inventory         = new CenbdeInventario();
            // getDetail only sets fields for the parts whose id is non-blank. Anything else keeps
            // whatever the CenBdiElementDetailData constructor gives it.
            CenBdiElementDetailData detailElement = new CenBdiElementDetailData();
            // Empty unless type_information asks for characteristics. An inventory detail with
            // type 1 or 2 therefore gets empty lists rather than null.
            Vector characterTechnical       = new Vector();
            Vector characterSpecific        = new Vector();

        // The message lookups in the catch blocks cast this bundle to CenBdiResourceBundle to call
        // getString with arguments.
        ResourceBundle bundle = null;

        try {
            // The locale for messages comes from the header's language and country codes.
            bundle = ResourceBundle.getBundle(_bundleClassName,
                    new Locale( header.getLanguage().getLanguageCode(),
                    header.getCountry().getCountryCode()));

            /* auto commit a false */
            header.getConn().setAutoCommit(false);
		// A blank or whitespace-only id skips the functional read. A null id throws inside the try
		// and is rethrown with code -1, as is a non-numeric id that new Long rejects.
		if (!id_sequential_funtional.trim().equals("")) {
			//---leer elemento funcional
			element = (CenbdeElementos) CenbdeElementos.read(header.getConn(),
							new Long(id_sequential_funtional));
			// read returns null when no row has that id. The result is code 100 and a bundle
			// message whose argument reads, for example, "ID FUNCIONAL: 42".
			if (element == null) {
				Object[] registerNotFound_arg = {"ID FUNCIONAL: " + id_sequential_funtional +""};
				throw new BusinessRuleException(((CenBdiResourceBundle)bundle).getString(
						CEN_ERR_REG_EXI, registerNotFound_arg), 100L);
			}

			//---llenar detalle
			detailElement.setCodFuntional(element.getCodFuncional());
			// The id is written back from the record that was read, as Long.toString of its
			// sequential id, not copied from the caller's string.
			detailElement.setIdFuntional(Long.toString(element.getIdSecuencialElementos()));
			detailElement.setNameFuntional(element.getNomFuncional());
			detailElement.setFuntionalParent(element.getCodFuncionalPadre());
			// When an inventory id is also given, the inventory branch overwrites this type
			// element with the inventory's own.
			detailElement.setTypeElement(element.getCodTipoElemento());
			detailElement.setItemF(element.getItemF());
			// Level is filled only when the column is not null and the view is not the reduced
			// type 1. Otherwise it is "", which fillXML treats as absent.
			if (!element.isNullNumNivel() && type_information != 1){
				detailElement.setLevel(Long.toString(element.getNumNivel()));
			}
			else {
				detailElement.setLevel("");
			}
			// Each state flag is converted to Boolean's "true"/"false" text before
			// ConvertHelper.convertBoolean maps it to the output form.
			detailElement.setStateActiveFuntional(ConvertHelper.convertBoolean(new
							Boolean(element.getCodEstadoActivo()).toString()));
			detailElement.setStateAvailableFuntional(ConvertHelper.convertBoolean(new
							Boolean(element.getCodEstadoDisponible()).toString()));
			detailElement.setStateDeleteFuntional(ConvertHelper.convertBoolean(new
							Boolean(element.getCodEstadoBorrado()).toString()));
			// Type 1 is the reduced view, so the company and the optimistic lock value are
			// blanked.
			if (type_information == 1) {
				detailElement.setCodCompany("");
				detailElement.setOptimistLockFuntional("");
			}
			else {
				// Company id and lock value are stored as decimal strings. The inventory branch
				// may later replace the company with the inventory's.
				detailElement.setCodCompany(Long.toString(element.getIdSecuencialEmpresa()));
				detailElement.setOptimistLockFuntional(Long.toString(
							element.getOptimistLock()));
			}
		}
		// This branch is independent of the functional one. A call may fill either part, both
		// parts or neither.
		if (!id_sequential_inventory.trim().equals("")) {
			//---leer Inventario
			inventory = (CenbdeInventario) CenbdeInventario.read(header.getConn(),
							new Long(id_sequential_inventory));
			if (inventory == null) {
				Object[] registerNotFound_arg = {"ID INVENTARIO: " + id_sequential_inventory +""};
				throw new BusinessRuleException(((CenBdiResourceBundle)bundle).getString(
						CEN_ERR_REG_EXI, registerNotFound_arg), 100L);
			}

			//---llenar detalle
			detailElement.setCodInventory(inventory.getCodInventario());
			detailElement.setNameInventory(inventory.getNomInventario());
			detailElement.setIdInventory(Long.toString(inventory.getIdSecuencialInventario()));
			// The inventory's element type replaces the one taken from the functional element.
			detailElement.setTypeElement(inventory.getCodTipoElemento());
			detailElement.setItem(inventory.getItem());
			// Each date becomes the toString of the getter's value. It is blank when the column is
			// null or the view is type 1.
			if (!inventory.isNullFecPuestaServicio() && type_information != 1)
				detailElement.setDateService(inventory.getFecPuestaServicio().toString());
			else
				detailElement.setDateService("");
			if (!inventory.isNullFecFabricacion() && type_information != 1)
				detailElement.setDateManufacturer(inventory.getFecFabricacion().toString());
			else
				detailElement.setDateManufacturer("");
		   	detailElement.setStateActiveInventory(ConvertHelper.convertBoolean(new Boolean(inventory.getCodEstadoActivo()).toString()));
			detailElement.setStateRaisedInventory(ConvertHelper.convertBoolean(new Boolean(inventory.getCodEstadoLevantado()).toString()));
			detailElement.setStateDeleteInventory(ConvertHelper.convertBoolean(new Boolean(inventory.getCodEstadoBorrado()).toString()));
			// In the reduced view every descriptive inventory field, the company and the lock
			// value are blanked. In the other views they are copied, and the company overwrites
			// the functional one.
			if (type_information == 1) {
				detailElement.setCodCompany("");
				detailElement.setClassElement("");
				detailElement.setCodManufacturer("");
				detailElement.setMark("");
				detailElement.setModel("");
				detailElement.setNumSerie("");
				detailElement.setCodBars("");
				detailElement.setPosition("");
				detailElement.setObservations("");
				detailElement.setEspecialPos("");
				detailElement.setOptimistLockInventory("");
			}
			else {
				detailElement.setCodCompany(Long.toString(inventory.getIdSecuencialEmpresa()));
				detailElement.setClassElement(inventory.getCodClaseElemento());
				detailElement.setCodManufacturer(inventory.getFabricante());
				detailElement.setMark(inventory.getMarca());
				detailElement.setModel(inventory.getModelo());
				detailElement.setNumSerie(inventory.getNumSerie());
				detailElement.setCodBars(inventory.getCodBarras());
				detailElement.setPosition(inventory.getSituacion());
				detailElement.setObservations(inventory.getObservaciones());
				detailElement.setEspecialPos(inventory.getCodUbicacionEspecial());
				detailElement.setOptimistLockInventory(Long.toString(
						inventory.getOptimistLock()));
			}

			// A missing SAP id stays null rather than "". fillXML maps null to "", and fillXMLNew
			// also maps the text "null" to "".
			if (inventory.isNullIdSap())
				detailElement.setIdSap(null); //--dato null
			else //--dato no null
				detailElement.setIdSap(String.valueOf(inventory.getIdSap()));

			//--Caracteristicas Tecnicas
			if (type_information == 3 || type_information == 4) {
				// Technical characteristics are read for types 3 and 4. Otherwise the vector stays
				// empty.
				characterTechnical = getDetailTechnical(header, inventory);
			}

			//--Caracteristicas Especificas
			if (type_information == 4) {
				// Specific characteristics are read only for type 4.
				characterSpecific = getDetailSpecific(header, inventory);
			}
			//--llenando variables para retorno.
			detailElement.setCharacterTechnical(characterTechnical);
			// Both lists are attached only in this inventory branch. A request with just a
			// functional id leaves them as the detail object's defaults.
			detailElement.setCharacterSpecific(characterSpecific);
		}
            // Commits the read-only transaction opened when autocommit was turned off.
            header.getConn().commit();

            return detailElement;
        }
        catch(SQLException e) {
            // Only SQLExceptions get the database message with code -100. A BusinessRuleException
            // keeps its own code; everything else keeps its own message and gets code -1.
            Object[] errores = {e.toString()};
            // The localized database message carries e.toString() as its argument.
            throw new BusinessRuleException(((CenBdiResourceBundle)bundle).getString(
                CEN_ERR_DATABASE, errores), -100L);
        }
        catch (BusinessRuleException e) {
            // Codes raised by the helpers pass through unchanged: 100 for not found, -100 from
            // getDetailTechnical and getDetailSpecific, and -1 from them. This clause must stay
            // ahead of the generic catch, or that catch would rewrap them.
            throw e;
        }
        catch (Exception e) {
            // getMessage() can be null, for example for a NullPointerException. The code is still
            // -1.
            throw new BusinessRuleException(e.getMessage(), -1L);
        }
    }


    /**
     * Método para retornar el xml generado con un detalle del elemento.
     */
	public static IDetailResult.Code fillXML(CenBdiElementDetailData  elementDetail, Request request, int type_information)
        	throws InvalidResult, InvalidRequest, BusinessRuleException {

		// The technical and list parts start empty. They are replaced only when an inventory id is
		// present and type_information is 3/4 or 4, so the result always has all three parts.
		IDetailResult.Code rs = new IDetailResult.Code();
    		IDetailResult.Code.DataGeneral rs_dg = new IDetailResult.Code.DataGeneral();
		IDetailResult.Code.DataTechnical rs_dt = new IDetailResult.Code.DataTechnical();
    		IDetailResult.Code.List rs_ls = new IDetailResult.Code.List();

		//--obteniendo caracter decimal del locale
		Language language = request.getLanguage();
		Country country = request.getCountry();
		Locale myLocale = new Locale(language.getLanguageCode(), country.getCountryCode());
		// The decimal separator comes from the request's locale, for example ',' for es_ES and '.'
		// for en_US. It is passed to the fill methods for every numeric value.
		DecimalFormatSymbols myDecimalFormatSymbols = new DecimalFormatSymbols(myLocale);
		char separator = myDecimalFormatSymbols.getDecimalSeparator(); //-- valor 46 '.' , 44 ','

		//---xml general
		try {
			// The functional part counts as present when its id string is non-empty. A null id
			// throws and is rethrown with code -1.
			if (!elementDetail.getIdFuntional().equals("")) {
				rs_dg.setCodFuntional(elementDetail.getCodFuntional());
				rs_dg.setIdFuntional(elementDetail.getIdFuntional());
				rs_dg.setNameFuntional(elementDetail.getNameFuntional());
				rs_dg.setFuntionalParent(elementDetail.getFuntionalParent());
				rs_dg.setTypeElement(elementDetail.getTypeElement());
				rs_dg.setItemF(elementDetail.getItemF());
				// Repeats the type-1 rule already applied in getDetail, so a detail built
				// elsewhere is also reduced.
				if (!elementDetail.getLevel().equals("") && type_information != 1)
					rs_dg.setLevel(elementDetail.getLevel());
				else
					rs_dg.setLevel("");
				rs_dg.setStateActiveFuntional(elementDetail.getStateActiveFuntional());
				rs_dg.setStateAvailableFuntional(elementDetail.getStateAvailableFuntional());
				rs_dg.setStateDeleteFuntional(elementDetail.getStateDeleteFuntional());
				// The reduced view blanks company and lock value here as well.
				if (type_information == 1) {
					rs_dg.setCodCompany("");
					rs_dg.setOptimistLockFuntional("");
				}
				else {
					rs_dg.setCodCompany(elementDetail.getCodCompany());
					rs_dg.setOptimistLockFuntional(elementDetail.getOptimistLockFuntional());
				}
			}
			else {
				// Without a functional part every functional field is set to "". The inventory
				// block runs after this and can refill typeElement and codCompany, so its values
				// win.
				rs_dg.setCodCompany("");
				rs_dg.setCodFuntional("");
				rs_dg.setIdFuntional("");
				rs_dg.setNameFuntional("");
				rs_dg.setFuntionalParent("");
				rs_dg.setTypeElement("");
				rs_dg.setLevel("");
				rs_dg.setItemF("");
				rs_dg.setStateActiveFuntional("");
				rs_dg.setStateAvailableFuntional("");
				rs_dg.setStateDeleteFuntional("");
				rs_dg.setOptimistLockFuntional("");
			}
			// The inventory part counts as present when its id string is non-empty.
			if (!elementDetail.getIdInventory().equals("")) {
				rs_dg.setCodInventory(elementDetail.getCodInventory());
				rs_dg.setNameInventory(elementDetail.getNameInventory());
				rs_dg.setIdInventory(elementDetail.getIdInventory());
				// Overwrites the type element set by the functional block.
				rs_dg.setTypeElement(elementDetail.getTypeElement());
				rs_dg.setItem(elementDetail.getItem());
				// Dates pass only when non-empty and not in the reduced view.
				if (!elementDetail.getDateService().equals("") && type_information != 1)
					rs_dg.setDateService(elementDetail.getDateService());
				else
					rs_dg.setDateService("");
				if (!elementDetail.getDateManufacturer().equals("") && type_information != 1)
					rs_dg.setDateManufacturer(elementDetail.getDateManufacturer());
				else
					rs_dg.setDateManufacturer("");

				rs_dg.setStateActiveInventory(elementDetail.getStateActiveInventory());
				rs_dg.setStateRaisedInventory(elementDetail.getStateRaisedInventory());
				rs_dg.setStateDeleteInventory(elementDetail.getStateDeleteInventory());
				// The reduced view blanks every descriptive inventory field, the company and the
				// lock value.
				if (type_information == 1) {
					rs_dg.setCodCompany("");
					rs_dg.setClassElement("");
					rs_dg.setCodManufacturer("");
					rs_dg.setMark("");
					rs_dg.setModel("");
					rs_dg.setNumSerie("");
					rs_dg.setCodBars("");
					rs_dg.setPosition("");
					rs_dg.setObservations("");
					rs_dg.setEspecialPos("");
					rs_dg.setOptimistLockInventory("");
				}
				else {
					// In the fuller views the company from the detail replaces any company set by
					// the functional block.
					rs_dg.setCodCompany(elementDetail.getCodCompany());
					rs_dg.setClassElement(elementDetail.getClassElement());
					rs_dg.setCodManufacturer(elementDetail.getCodManufacturer());
					rs_dg.setMark(elementDetail.getMark());
					rs_dg.setModel(elementDetail.getModel());
					rs_dg.setNumSerie(elementDetail.getNumSerie());
					rs_dg.setCodBars(elementDetail.getCodBars());
					rs_dg.setPosition(elementDetail.getPosition());
					rs_dg.setObservations(elementDetail.getObservations());
					rs_dg.setEspecialPos(elementDetail.getEspecialPos());
					rs_dg.setOptimistLockInventory(elementDetail.getOptimistLockInventory());
				}

				//---xml tecnico
				if (type_information == 3 || type_information == 4) {
					// Technical values are converted with the locale separator. This happens only
					// when an inventory is present.
					rs_dt = fillDetailTechnical(elementDetail.getCharacterTechnical(), separator);
				}

				//---xml especifico
				if (type_information == 4) {
					// Specific values are added only for type 4.
					rs_ls = fillDetailSpecific(elementDetail.getCharacterSpecific(), separator);
		    		}
	    		}
	    		else {
				// Without an inventory every inventory field is blanked. typeElement and
				// codCompany are left as the functional block set them.
				rs_dg.setCodInventory("");
				rs_dg.setNameInventory("");
				rs_dg.setIdInventory("");
				rs_dg.setItem("");
				rs_dg.setClassElement("");
				rs_dg.setCodManufacturer("");
				rs_dg.setMark("");
				rs_dg.setModel("");
				rs_dg.setNumSerie("");
				rs_dg.setDateService("");
				rs_dg.setDateManufacturer("");
				rs_dg.setCodBars("");
				rs_dg.setPosition("");
				rs_dg.setObservations("");
				rs_dg.setEspecialPos("");
				rs_dg.setStateActiveInventory("");
				rs_dg.setStateRaisedInventory("");
				rs_dg.setStateDeleteInventory("");
				rs_dg.setOptimistLockInventory("");
	    		}
			// The SAP id is handled outside both blocks, so it is always set: "" when null,
			// otherwise its text.
			if (elementDetail.getIdSap() == null) {
				rs_dg.setIdSap("");
	    		}
			else {
		        	rs_dg.setIdSap(elementDetail.getIdSap());
	    		}
			// The three parts are assembled into the single result returned to the caller.
			rs.setDataGeneral(rs_dg);
			rs.setDataTechnical(rs_dt);
		    	rs.setList(rs_ls);
			return rs;
		}
		catch (Exception e) {
			// Any failure while mapping, such as a null field, becomes code -1 with the
			// exception's message.
			throw new BusinessRuleException(e.getMessage(), -1L);
		}
    }


    /**
     * Método para obtener las caracteristicas especificas del detalle de un elemento.
     */
    public static Vector getDetailSpecific(CenRqHeaderData header,
                                                 CenbdeInventario inventory)
        throws BusinessRuleException {

	    // Builds the filter by concatenating the numeric inventory id, for example
	    // "ID_SECUENCIAL_INVENTARIO = 7".
	    String where_form = "ID_SECUENCIAL_INVENTARIO = " + inventory.getIdSecuencialInventario() + "";
	    CenbdeValorFicha form;
	    // counter indexes lstForms in step with enumValue. The enumeration only decides how many
	    // times the loop runs.
	    Vector lstForms;Enumeration enumValue;int counter = 0;
	    Vector detailSpecific = new Vector();

        ResourceBundle bundle = null;
        Object[] errores;

        try {
            // The bundle is only needed to format the database error message below.
            bundle = ResourceBundle.getBundle(_bundleClassName,
                new Locale( header.getLanguage().getLanguageCode(),
                header.getCountry().getCountryCode()));


            /*************************************************************/
	    	/* LLAMADA PARA OBTENER CARACTERISTICAS ESPECIFICAS *********/
            /*************************************************************/

            lstForms = (Vector) CenbdeValorFicha.search(
                                            header.getConn(),
                                            where_form, null);

            // A null search result yields an empty vector.
            if (lstForms != null) {
		   	enumValue = lstForms.elements();
		    	// The element used comes from elementAt(counter). Both counter and the enumeration
		    	// must advance at the end of each pass, and dropping nextElement would make the
		    	// loop never end.
		    	while (enumValue.hasMoreElements()) {
		    		CenBdiElementDetailData.CharacterSpecific characterSpecific =
					new CenBdiElementDetailData.CharacterSpecific();

				form = (CenbdeValorFicha) lstForms.elementAt(counter);

		       	characterSpecific.setNomCharacter(form.getNomCaracteristica());
		       	characterSpecific.setDesCharacter(form.getDesCaracteristica());
				// The numeric characteristic code is stored as decimal text.
				characterSpecific.setNumCharacter(Long.toString(form.getCodCaracteristica()));
		       	characterSpecific.setValue(form.getValorCaracteristica());

				// Null bounds become "". Others use Double.toString, so 5 gives "5.0" and 1.0E7
				// stays in exponent form.
				if (form.isNullValorMaximo())
					characterSpecific.setValueMax("");
				else
					characterSpecific.setValueMax(Double.toString(form.getValorMaximo()));

				if (form.isNullValorMinimo())
					characterSpecific.setValueMin("");
				else
       				characterSpecific.setValueMin(Double.toString(form.getValorMinimo()));

				// The obligatory flag is copied as the record returns it.
				characterSpecific.setObligatory(form.getObligatorio());

				// Size and decimal count become decimal text, or "" when the column is null.
				if (form.isNullTamano())
					characterSpecific.setSize("");
				else
     				characterSpecific.setSize(Long.toString(form.getTamano()));

				if (form.isNullNumDecimales())
					characterSpecific.setDecimal("");
				else
					characterSpecific.setDecimal(Long.toString(form.getNumDecimales()));
				characterSpecific.setDecode(form.getDecodContra());
				characterSpecific.setTypeCharacter(form.getCodTipoDato());
				// Rows are appended in the order the search returned them.
				detailSpecific.addElement(characterSpecific);
				counter = counter + 1;
				enumValue.nextElement();
		    	}
		}
		return detailSpecific;
        }
        catch(SQLException e) {
            // Database errors get code -100 with the localized message.
            errores = new Object[] {e.toString()};
            throw new BusinessRuleException(((CenBdiResourceBundle)bundle).getString(
                CEN_ERR_DATABASE, errores), -100L);
        }
        catch (Exception e) {
            // Any other failure, such as a ClassCastException on an unexpected row type, gets code
            // -1.
            throw new BusinessRuleException(e.getMessage(), -1L);
        }
    }

    /**
     * Método para obtener el xml generado con las caracteristicas especificas
     * del detalle de un elemento.
     */
    public static IDetailResult.Code.List fillDetailSpecific(Vector CharacterSpecifics, char separator)
        throws BusinessRuleException {
		    // An empty list is returned when the input vector is null.
		    IDetailResult.Code.List rs_ls = new IDetailResult.Code.List();
		    Enumeration enumValue;
		    CenBdiElementDetailData.CharacterSpecific form;
		    int i = 0;

		    try {
			    if (CharacterSpecifics != null) {
				enumValue = CharacterSpecifics.elements();
				while (enumValue.hasMoreElements()) {
					IDetailResult.Code.List.Register rs_ls_reg =
					new IDetailResult.Code.List.Register();
					// i indexes the vector in step with the enumeration, which only bounds the
					// loop.
					form = (CenBdiElementDetailData.CharacterSpecific) CharacterSpecifics.elementAt(i);
					rs_ls_reg.setNomCharacter(form.getNomCharacter());
					rs_ls_reg.setDesCharacter(form.getDesCharacter());
					rs_ls_reg.setNumCharacter(form.getNumCharacter());

					// The value always goes through changeSeparator. For example, "12.5" with ','
					// becomes "12,5", while a null value throws and is rethrown with code -1.
					rs_ls_reg.setValue(changeSeparator(form.getValue(),separator));

					// Bounds that getDetailSpecific left empty for null columns stay empty. Others
					// get the locale separator.
					if (form.getValueMax().equals("")){
						rs_ls_reg.setValueMax("");
					}
					else {
						rs_ls_reg.setValueMax(changeSeparator(form.getValueMax(),separator));
					}

					if (form.getValueMin().equals("")){
						rs_ls_reg.setValueMin("");
					}
					else {
						rs_ls_reg.setValueMin(changeSeparator(form.getValueMin(),separator));
					}


		       		rs_ls_reg.setObligatory(form.getObligatory());

					// Size and decimal count are integer text, so no separator conversion is
					// needed.
					if (form.getSize().equals("")){
						rs_ls_reg.setSize("");
					} else {
						rs_ls_reg.setSize(form.getSize());
					}

					if (form.getDecimal().equals("")){
						rs_ls_reg.setDecimal("");
					} else {
						rs_ls_reg.setDecimal(form.getDecimal());
					}

					rs_ls_reg.setDecode(form.getDecode());
					rs_ls_reg.setTypeCharacter(form.getTypeCharacter());
					// Registers keep the input order.
					rs_ls.addRegister(rs_ls_reg);
					i = i + 1;
					enumValue.nextElement();
				}
			    }
			    return rs_ls;
		    }
	        catch (Exception e) {
	            // Any failure while mapping becomes code -1.
	            throw new BusinessRuleException(e.getMessage(), -1L);
	        }
    }

    /**
     * Método para obtener las caracteristicas tecnicas del detalle de un
     * inventario.
     */
    public static Vector getDetailTechnical(CenRqHeaderData header,
                                               CenbdeInventario inventory)
        throws BusinessRuleException {

        CenbdeTipoElemento type_element;
        CenbdeTipoResto type_rest;
        Vector result;
        Vector lstType;
        String where_type;
        Enumeration e;
        Vector detailTechnical = new Vector();
        ResourceBundle bundle = null;
        Object[] errores;
        String nameTable;
        Method isNullMethod;
        int counter;

        Vector lstTables;
        CenbdeValorCaracTipo type_table;
        Vector lstTablesLarga;
        CenbdeValorCaracLarga type_tableLarga;


        try {
            bundle = ResourceBundle.getBundle(_bundleClassName,
                new Locale( header.getLanguage().getLanguageCode(),
                header.getCountry().getCountryCode()));


            /* OBTENIENDO CARACTERISTICAS TECNICAS POR TIPO DE ELEMENTO */
	    where_type = "COD_TIPO_ELEMENTO = '" + inventory.getCodTipoElemento() + "'";

            // Finds the element type row for the inventory's type code. An empty or null result
            // makes elementAt(0) throw, which ends as code -1.
            result = (Vector) CenbdeTipoElemento.search(
                                            header.getConn(),
                                            where_type, null);

            type_element = (CenbdeTipoElemento) result.elementAt(0);
            // The table named on the element type decides where every characteristic value below
            // is read from.
            nameTable = type_element.getTablaElemento();
            counter = 0;


            // Characteristic definitions for the type, ordered by ORD_CARACTERISTICA. The output
            // keeps that order.
            lstType  = (Vector) CenbdeTipoResto.search(
                                            header.getConn(),
                                            where_type, "ORD_CARACTERISTICA");

            // A null list yields an empty vector.
            if (lstType != null) {
                String inventory_where = "ID_SECUENCIAL_INVENTARIO = " + inventory.getIdSecuencialInventario() + "";
                e = lstType.elements();
                // objectList is filled once, on the first characteristic, and reused for the rest,
                // because every characteristic reads from the same table and inventory.
                Vector objectList = null;
                while (e.hasMoreElements()) {
                    CenBdiElementDetailData.CharacterTechnical characterTechnical =
                        new CenBdiElementDetailData.CharacterTechnical();


                    // counter indexes the list in step with the enumeration and also drives the
                    // one-time search.
                    type_rest = (CenbdeTipoResto) lstType.elementAt(counter);
                    characterTechnical.setNomCharacter(type_rest.getNomCaracteristica());
                    characterTechnical.setDesCharacter(type_rest.getDesCaracteristica());
                    // The characteristic code and rest id are stored as decimal text.
                    characterTechnical.setCodCharacter(Long.toString(type_rest.getCodCaracteristica()));
                    characterTechnical.setIdRest(Long.toString(type_rest.getIdTipoResto()));

                    // Null size, bounds and decimal count become "". Bounds use Double.toString,
                    // for example 2 gives "2.0".
                    if (type_rest.isNullTamano())
                        characterTechnical.setSize("");
                    else
                        characterTechnical.setSize(Long.toString(type_rest.getTamano()));

                    if (type_rest.isNullValorMaximo())
                        characterTechnical.setValueMax("");
                    else
                        characterTechnical.setValueMax(Double.toString(type_rest.getValorMaximo()));

                    if (type_rest.isNullValorMinimo())
                        characterTechnical.setValueMin("");
                    else
                        characterTechnical.setValueMin(Double.toString(type_rest.getValorMinimo()));

                    characterTechnical.setObligatory(type_rest.getObligatorio());

                    if (type_rest.isNullNumDecimales())
                        characterTechnical.setDecimal("");
                    else
                        characterTechnical.setDecimal(Long.toString(type_rest.getNumDecimales()));

                    characterTechnical.setDecode(type_rest.getDecodContra());
                    characterTechnical.setTypeCharacter(type_rest.getCodTipoDato());
                    // The associated rest id is always filled, as decimal text.
                    characterTechnical.setIdRestTypeAsoc(Long.toString(type_rest.getIdTipoRestoAsoc()));

                    // A non-blank table other than the two generic value tables is read by
                    // reflection from its own persistence class. A blank name or either generic
                    // table uses the row lookup in the else branch.
                    if (!nameTable.trim().equals("") && (!nameTable.trim().equals("CENBDE_VALOR_CARAC_TIPO")) && (!nameTable.trim().equals("CENBDE_VALOR_CARAC_LARGA"))) {
                        // The class name is ConvertTableName.make applied to the table name,
                        // prefixed with the persistence package.
                        String nameClass = ConvertTableName.make(nameTable);
                        nameClass = "com.cydenex.ocen.bdi.persistence." + nameClass;
                        Object dao = Class.forName(nameClass).newInstance();

                        // The search runs only when counter is 0.
                        if (counter == 0) {
                            //-- Instanciando el metodo search para asignar todos los datos que vienen en el inventario a un vector.
                            Class[] searchParamList = new Class[] {
                                    Class.forName("java.sql.Connection"),
                                    Class.forName("java.lang.String"),
                                    Class.forName("java.lang.String")
                                };
                            // The third search argument is "", used as the order clause.
                            Object[] searchArgList = new Object[] {
                                    header.getConn(),inventory_where,""
                                };
                            // search(Connection, String, String) must be declared on that class
                            // itself. Invoking it with a null receiver requires it to be static.
                            Method searchMethod =
                                    Class.forName(nameClass)
                                              .getDeclaredMethod("search",
                                                                 searchParamList);

                            objectList =
                                (Vector) searchMethod.invoke(null, searchArgList);
                        }
                        // With no row for the inventory, every characteristic gets "".
                        if (!objectList.isEmpty()) {
                            // Only the first row returned is used.
                            Object persistence = objectList.elementAt(0);

                            // The getter name is "get" followed by ConvertTableName.make of the
                            // characteristic name. The matching null check uses "isNull" with the
                            // same suffix.
                            String name_method = "get" +ConvertTableName.make(type_rest.getNomCaracteristica());

                            // A null parameter list means a no-argument method. A missing method
                            // throws and is rethrown with code -1.
                            Method getMethod =  persistence.getClass().getDeclaredMethod(name_method, null);
                            String name_method_null = "isNull" +ConvertTableName.make(type_rest.getNomCaracteristica());

                            isNullMethod =  persistence.getClass().getDeclaredMethod(name_method_null, null);
                            // A null column gives "" instead of calling the getter.
                            Boolean validate = (Boolean) isNullMethod.invoke(persistence,null);

                            if (!validate) {
                                // The data type code picks the getter's result type: STR/ENU as
                                // String, NUM/BOO as Long, NUD as Double, DAT by toString. Any
                                // other code leaves the value unset.
                                if (type_rest.getCodTipoDato().trim().equals("STR")||type_rest.getCodTipoDato().trim().equals("ENU")){
                                    String resul =  (String) getMethod.invoke(persistence, null);
                                    characterTechnical.setValue(resul);
                                }
                                if (type_rest.getCodTipoDato().trim().equals("NUM")||type_rest.getCodTipoDato().trim().equals("BOO")){
                                    Long resul =  (Long) getMethod.invoke(persistence, null);
                                    // For example, a Long of 15 becomes "15" and a Double of 2.5
                                    // becomes "2.5". A getter of another type throws
                                    // ClassCastException, which ends as code -1.
                                    characterTechnical.setValue(resul.toString());
                                }
                                if (type_rest.getCodTipoDato().trim().equals("NUD")){
                                    Double resul =  (Double) getMethod.invoke(persistence, null);
                                    characterTechnical.setValue(resul.toString());
                                }
                                if (type_rest.getCodTipoDato().trim().equals("DAT")){
                                    characterTechnical.setValue(getMethod.invoke(persistence, null).toString());
                                }
                            }
                            else {
                                characterTechnical.setValue("");
                            }
                        } else {
                            characterTechnical.setValue("");
                        }
                    }
                    else {
                        // For example, inventory 7 and rest 3 give "ID_SECUENCIAL_INVENTARIO = 7
                        // AND ID_TIPO_RESTO = 3".
                        String where_technical =
                            "ID_SECUENCIAL_INVENTARIO = " + inventory.getIdSecuencialInventario() + " AND ID_TIPO_RESTO = " +
                            type_rest.getIdTipoResto() + "";

                        // The short value table is searched first and the long value table only
                        // when it has no row. If neither has a row the value is "", and only the
                        // first match is used.
                        CenbdeValorCaracTipo type_table_init = new CenbdeValorCaracTipo();
                        lstTables = type_table_init.search(
                                                    header.getConn(),
                                                    where_technical, null);
                        if (!lstTables.isEmpty()) {
                            type_table = (CenbdeValorCaracTipo) lstTables.elementAt(0);
                            characterTechnical.setValue(type_table.getValorCaracteristica());
                        }
                        else {
                            CenbdeValorCaracLarga type_tableLarga_init = new CenbdeValorCaracLarga();
                            lstTablesLarga = type_tableLarga_init.search(
                                                    header.getConn(),
                                                    where_technical, null);
                            if (!lstTablesLarga.isEmpty()) {
                                type_tableLarga = (CenbdeValorCaracLarga) lstTablesLarga.elementAt(0);
                                characterTechnical.setValue(type_tableLarga.getValorCaracteristica());
                            }
                            else {
                                characterTechnical.setValue("");
                            }
                        }
                    }


                    // The characteristic is added whichever path filled its value.
                    detailTechnical.addElement(characterTechnical);
                    counter = counter + 1;
                    // Keeps the enumeration in step with counter so that the loop ends.
                    e.nextElement();
                }
            }
            return detailTechnical;
        }
        catch(SQLException ex){
            // Database errors from any of the searches get code -100.
            errores = new Object[] {ex.toString()};
            throw new BusinessRuleException(((CenBdiResourceBundle)bundle).getString(
                CEN_ERR_DATABASE, errores), -100L);
        }
        catch (Exception ex) {
            // Reflection and cast failures get code -1 with the exception's message.
            throw new BusinessRuleException(ex.getMessage(), -1L);
        }
    }

    /**
     * Método para obtener el xml generado con las caracteristicas tecnicas del
     * detalle de un inventario.
     */
    public static IDetailResult.Code.DataTechnical fillDetailTechnical(Vector characterTechnicals, char separator)
        throws BusinessRuleException {
		    // An empty result is returned when the vector is null.
		    IDetailResult.Code.DataTechnical rs_dt = new IDetailResult.Code.DataTechnical();
		    Enumeration e;
		    CenBdiElementDetailData.CharacterTechnical charTecnicals;
		    int counter = 0;

		    try {
			    if (characterTechnicals != null) {
				e = characterTechnicals.elements();
				while (e.hasMoreElements()) {
					IDetailResult.Code.DataTechnical.Register rs_dt_reg =
					new IDetailResult.Code.DataTechnical.Register();
					// counter indexes the vector in step with the enumeration, which only bounds
					// the loop.
					charTecnicals = (CenBdiElementDetailData.CharacterTechnical) characterTechnicals.elementAt(counter);
					rs_dt_reg.setNomCharacter(charTecnicals.getNomCharacter());
					rs_dt_reg.setDesCharacter(charTecnicals.getDesCharacter());
					rs_dt_reg.setCodCharacter(charTecnicals.getCodCharacter());
					rs_dt_reg.setIdRest(charTecnicals.getIdRest());

					// Size and decimal count are integer text and are copied without separator
					// changes.
					if (charTecnicals.getSize().equals("")) {
						rs_dt_reg.setSize("");
					} else {
						rs_dt_reg.setSize(charTecnicals.getSize());
					}

					if (charTecnicals.getValueMax().equals("")) {
						rs_dt_reg.setValueMax("");
					} else {
						// Non-empty bounds get the locale separator, for example "2.5" with ','
						// becomes "2,5".
						rs_dt_reg.setValueMax(changeSeparator(charTecnicals.getValueMax(),separator));
					}

					if (charTecnicals.getValueMin().equals("")) {
						rs_dt_reg.setValueMin("");
					} else {
						rs_dt_reg.setValueMin(changeSeparator(charTecnicals.getValueMin(),separator));
					}

					rs_dt_reg.setObligatory(charTecnicals.getObligatory());
					if (charTecnicals.getDecimal().equals("")) {
						rs_dt_reg.setDecimal("");
					} else {
						rs_dt_reg.setDecimal(charTecnicals.getDecimal());
					}

					// The associated rest id is copied, and "" stays "".
					if (charTecnicals.getIdRestTypeAsoc().equals("")) {
						rs_dt_reg.setIdRestTypeAsoc("");
					} else {
						rs_dt_reg.setIdRestTypeAsoc(charTecnicals.getIdRestTypeAsoc());
					}
					rs_dt_reg.setDecode(charTecnicals.getDecode());
					rs_dt_reg.setTypeCharacter(charTecnicals.getTypeCharacter());

					// Values read from the STR/ENU columns also pass through changeSeparator when
					// non-empty, so any '.' in that text is replaced too.
					if (charTecnicals.getValue().equals("")){
						rs_dt_reg.setValue("");
					}
					else {
						rs_dt_reg.setValue(changeSeparator(charTecnicals.getValue(),separator));
					}
					// Registers keep the order of the input vector.
					rs_dt.addRegister(rs_dt_reg);
					counter = counter + 1;
					e.nextElement();
				}
			    }
			    return rs_dt;
		    }catch (Exception ex) {
	            			// Any failure, such as a null field, becomes code -1.
	            			throw new BusinessRuleException(ex.getMessage(), -1L);
	        	}
    	}

    /**
     * Método para cambiar el separador decimal de un string.
     */
    public static String changeSeparator(String value, char separator)
        throws BusinessRuleException {

        String value_final;

	    //--Si el valor no empieza con punto se reemplaza el punto, si no la coma.
	    if (value.indexOf(46) != 0){
			// Every '.' becomes the separator, for example "12.5" with ',' gives "12,5", and ""
			// stays "". A null value throws NullPointerException.
			value_final = value.replace('.',separator);
	    } else {
			// A value starting with '.' keeps its dots and only commas are replaced, so ".5" with
			// ',' stays ".5".
			value_final  = value.replace(',',separator);
	    }

	    return value_final;
    }


    /**
     * Método para generar el xml de exportación con el detalle de una lista
     * de elementos.
     */
	public static ExportDetailOutResultDOMImpl fillXMLNew(Vector lstData, CenRqHeaderData header, int  type_information)
        	throws InvalidResult, InvalidRequest, BusinessRuleException {

		Language language = header.getLanguage();
		Country country = header.getCountry();
		Locale myLocale = new Locale(language.getLanguageCode(), country.getCountryCode());
		DecimalFormatSymbols myDecimalFormatSymbols = new DecimalFormatSymbols(myLocale);
		// The separator is chosen by the header's locale, for example ',' for es_ES.
		char separator = myDecimalFormatSymbols.getDecimalSeparator(); //-- valor 46 '.' , 44 ','
		// Maps each 1-based position "1" to "32" to its field name. The order must match the order
		// in which lstValues is filled below.
		Hashtable caractGrales = new Hashtable();
		ExportDetailOutResultDOMImpl rs = new ExportDetailOutResultDOMImpl();
		try {
			//--Cargar hashtable con caracteristicas generales
			caractGrales.put("1",  "id_inventory");
			caractGrales.put("2",  "cod_company");
			caractGrales.put("3",  "type_element");
			caractGrales.put("4",  "cod_funtional");
			caractGrales.put("5",  "name_funtional");
			caractGrales.put("6",  "level");
			caractGrales.put("7",  "funtional_parent");
			caractGrales.put("8",  "state_active_funtional");
			caractGrales.put("9",  "state_available_funtional");
			caractGrales.put("10", "state_delete_funtional");
			caractGrales.put("11", "id_funtional");
			caractGrales.put("12", "cod_inventory");
			caractGrales.put("13", "name_inventory");
			caractGrales.put("14", "item");
			caractGrales.put("15", "cod_manufacturer");
			caractGrales.put("16", "mark");
			caractGrales.put("17", "model");
			caractGrales.put("18", "num_serie");
			caractGrales.put("19", "date_service");
			caractGrales.put("20",  "state_active_inventory");
			caractGrales.put("21",  "state_raised_inventory");
			caractGrales.put("22",  "state_delete_inventory");
			caractGrales.put("23", "class_element");
			caractGrales.put("24", "cod_bars");
			caractGrales.put("25", "position");
			caractGrales.put("26", "observations");
			caractGrales.put("27", "especial_pos");
			caractGrales.put("28",  "date_manufacturer");
			caractGrales.put("29", "item_f");
			caractGrales.put("30", "optimist_lock_inventory");
			caractGrales.put("31", "optimist_lock_funtional");
			caractGrales.put("32", "id_sap");
			IExportDetailOutResult.DataGeneral rs_dg = new IExportDetailOutResult.DataGeneral();
			// Each element in lstData gets one Code in the general data, in list order.
			for (int e=0; e < lstData.size(); e++) {
				IExportDetailOutResult.DataGeneral.Code rs_code = new IExportDetailOutResult.DataGeneral.Code();
				CenBdiElementDetailData  elementDetail = (CenBdiElementDetailData) lstData.elementAt(e);
				// Position i in lstValues holds field number i+1 of caractGrales, so the two
				// orders must be changed together.
				Vector lstValues = new Vector();
				//--Orden caracteristicas generales.
				lstValues.add(elementDetail.getIdInventory());
				lstValues.add(elementDetail.getCodCompany());
				lstValues.add(elementDetail.getTypeElement());
				lstValues.add(elementDetail.getCodFuntional());
				lstValues.add(elementDetail.getNameFuntional());
				lstValues.add(elementDetail.getLevel());
				lstValues.add(elementDetail.getFuntionalParent());
				lstValues.add(elementDetail.getStateActiveFuntional());
				lstValues.add(elementDetail.getStateAvailableFuntional());
				lstValues.add(elementDetail.getStateDeleteFuntional());
				lstValues.add(elementDetail.getIdFuntional());
				lstValues.add(elementDetail.getCodInventory());
				lstValues.add(elementDetail.getNameInventory());
				lstValues.add(elementDetail.getItem());
				lstValues.add(elementDetail.getCodManufacturer());
				lstValues.add(elementDetail.getMark());
				lstValues.add(elementDetail.getModel());
				lstValues.add(elementDetail.getNumSerie());
				lstValues.add(elementDetail.getDateService());
				lstValues.add(elementDetail.getStateActiveInventory());
				lstValues.add(elementDetail.getStateRaisedInventory());
				lstValues.add(elementDetail.getStateDeleteInventory());
				lstValues.add(elementDetail.getClassElement());
				lstValues.add(elementDetail.getCodBars());
				lstValues.add(elementDetail.getPosition());
				lstValues.add(elementDetail.getObservations());
				lstValues.add(elementDetail.getEspecialPos());
				lstValues.add(elementDetail.getDateManufacturer());
				lstValues.add(elementDetail.getItemF());
				//--Campos de bloqueo optimista.
				lstValues.add(elementDetail.getOptimistLockInventory());
				lstValues.add(elementDetail.getOptimistLockFuntional());
				//--Id sap.
				if (elementDetail.getIdSap() == null || elementDetail.getIdSap().equals("null")) {
					lstValues.add("");
				} else {
					lstValues.add(elementDetail.getIdSap());
				}

				// 32 is the number of values added above: 29 fields, 2 lock values and the SAP id.
				for (int i = 0; i < 32; i++) {
		   			// Empty values produce no row, and a null value throws and is rethrown as -1.
		   			// For example, level "3" on the first element gives elemId "1", class "G",
		   			// code "6", name "level", value "3".
		   			if (!lstValues.elementAt(i).equals("")){
						IExportDetailOutResult.DataGeneral.Code.Row rs_row = new IExportDetailOutResult.DataGeneral.Code.Row();
						// elemId is the element's 1-based position in lstData. The technical and
						// specific rows below use the same numbering.
						rs_row.setElemId(new Integer(e+1).toString()) ;
		    				rs_row.setCharClass("G");
						rs_row.setCode(new Integer(i+1).toString());
						rs_row.setNomCharacter((String) caractGrales.get(new Integer(i+1).toString()));
						rs_row.setValue((String) lstValues.elementAt(i));
		    				rs_code.addRow(rs_row);
	    				}
	            	}
				rs_dg.addCode(rs_code);
			}
			// The general part is set for every type. The remaining parts exist only for types 3
			// and 4.
			rs.setDataGeneral(rs_dg);

			if (type_information == 3 || type_information == 4) {
				// A second pass adds one Code per element, in the same order, even when that Code
				// ends up with no rows.
				for (int o=0; o < lstData.size(); o++) {
					IExportDetailOutResult.Code rs_code = new IExportDetailOutResult.Code();
					CenBdiElementDetailData  elementDetail = (CenBdiElementDetailData) lstData.elementAt(o);

					//--xml tecnico
					Vector characterTechnicals = new Vector();
					characterTechnicals = elementDetail.getCharacterTechnical();
					if (characterTechnicals != null) {
						for (int x=0; x < characterTechnicals.size(); x++) {
							IExportDetailOutResult.Code.Row rs_row = new IExportDetailOutResult.Code.Row();
							CenBdiElementDetailData.CharacterTechnical charTecnicals = (CenBdiElementDetailData.CharacterTechnical) characterTechnicals.elementAt(x);

							rs_row.setElemId(new Integer(o+1).toString());
		    					rs_row.setCharClass("T");
							// One query runs per technical row, looking up CODIGO equal to the
							// rest id, for example "CODIGO = '12'". The first match's key becomes
							// the row code, and no match gives "".
							Vector lstRefCodParam = CenbdtRefCodParam.search(
								header.getConn(),
								"CODIGO = '" + charTecnicals.getIdRest() + "'", null);
							if (!lstRefCodParam.isEmpty()) {
								CenbdtRefCodParam refCodParam = (CenbdtRefCodParam) lstRefCodParam.elementAt(0);
								rs_row.setCode(new Long(refCodParam.getCodClave()).toString());
							} else {
								rs_row.setCode("");
							}
							rs_row.setCodCharacter(charTecnicals.getCodCharacter());
							rs_row.setNomCharacter(charTecnicals.getNomCharacter());
							rs_row.setDesCharacter(charTecnicals.getDesCharacter());
							rs_row.setIdRest(charTecnicals.getIdRest());
							rs_row.setObligatory(charTecnicals.getObligatory());
							rs_row.setIdRestTypeAsoc(charTecnicals.getIdRestTypeAsoc());
							rs_row.setTypeCharacter(charTecnicals.getTypeCharacter());
							rs_row.setSize(charTecnicals.getSize());
							rs_row.setDecode(charTecnicals.getDecode());
							rs_row.setDecimal(charTecnicals.getDecimal());
							// Bounds and value go through changeSeparator without an empty check.
							// "" stays "", but a null throws and is rethrown as -1.
							rs_row.setValueMin(changeSeparator(charTecnicals.getValueMin(),separator));
							rs_row.setValueMax(changeSeparator(charTecnicals.getValueMax(),separator));
							rs_row.setValue(changeSeparator(charTecnicals.getValue(),separator));
		    					rs_code.addRow(rs_row);
						}
					}

					//--xml especifico
					if (type_information == 4) {
						Vector CharacterSpecifics = new Vector();
						CharacterSpecifics = elementDetail.getCharacterSpecific();
						if (CharacterSpecifics != null) {
							for (int y=0; y < CharacterSpecifics.size(); y++) {
								IExportDetailOutResult.Code.Row rs_row = new IExportDetailOutResult.Code.Row();
								CenBdiElementDetailData.CharacterSpecific form = (CenBdiElementDetailData.CharacterSpecific) CharacterSpecifics.elementAt(y);
								rs_row.setElemId(new Integer(o+1).toString());
		    						// Specific rows use class "S" with a blank code and rest id.
		    						// Their code comes from the characteristic number instead.
		    						rs_row.setCharClass("S");
								rs_row.setCode("");
								rs_row.setCodCharacter(form.getNumCharacter());
								rs_row.setNomCharacter(form.getNomCharacter());
								rs_row.setDesCharacter(form.getDesCharacter());
								rs_row.setIdRest("");
								rs_row.setObligatory(form.getObligatory());
								rs_row.setTypeCharacter(form.getTypeCharacter());

								if (form.getSize().equals("")){
									rs_row.setSize("");
								} else {
									rs_row.setSize(form.getSize());
								}
								rs_row.setDecode(form.getDecode());
								if (form.getDecimal().equals("")){
									rs_row.setDecimal("");
								} else {
									rs_row.setDecimal(form.getDecimal());
								}
								if (form.getValueMin().equals("")){
									rs_row.setValueMin("");
								} else {
									rs_row.setValueMin(changeSeparator(form.getValueMin(),separator));
								}
								if (form.getValueMax().equals("")){
									rs_row.setValueMax("");
								} else {
									rs_row.setValueMax(changeSeparator(form.getValueMax(),separator));
								}
								// The value is always converted with the locale separator.
								rs_row.setValue(changeSeparator(form.getValue(),separator));
								rs_code.addRow(rs_row);
							}
						}
					}
					// The Code is added after both technical and specific rows for this element.
					rs.addCode(rs_code);
				}
			}
			return rs;
		}
		catch (Exception e) {
			// Every failure here, including an SQLException from the CenbdtRefCodParam lookup,
			// gets code -1 with the exception's message.
			throw new BusinessRuleException(e.getMessage(), -1L);
		}
	}
}
