package com.cydenex.ocen.bdi.funexp.helper;

import com.cydenex.ocen.bdi.funexp.servlets.ICharactOfElementInRequest;
import com.cydenex.ocen.bdi.funexp.servlets.ICriteriosRequest;
import com.cydenex.ocen.bdi.funexp.servlets.IGeneralCharactRequest;
import com.cydenex.ocen.bdi.funexp.servlets.IInventoryRequest;
import com.cydenex.ocen.bdi.funexp.servlets.IJerarquiaRequest;
import com.cydenex.ocen.bdi.funexp.servlets.ISearchGeneralRequest;
import com.cydenex.ocen.bdi.funexp.servlets.ITechCaractRequest;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.util.log.Log;

import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Contains the data taken from the search element request interfaces.
 */
public class CenBdiSearchElementsInfoData {
  // inventory attributes
  private String typeElement = "";
  /**
   * Every String field starts as "", but each constructor turns an absent request value into null
   * through the matching setNull method. "" therefore means the constructor used does not read the
   * field, and null means the request left it out.
   */
  private String codFuntional = "";
  private String funtionalParent = "";
  private String sequentialCompany = "";
  private String nameFuntional = "";
  private String codElementType = "";
  private String numLevel = "";
  private String codInventory = "";
  private String nameInventory = "";
  private String item_f = "";
  private String item = "";
  private String sequentialInventory = "";
  private String maker = "";
  private String mark = "";
  private String model = "";
  private String numSerial = "";
  private String classElement = "";
  private String codBar = "";
  /**
   * No constructor assigns situation, so it stays "" unless setSituation or setNullSituation is
   * called.
   */
  private String situation = "";
  private String observations = "";
  private String codSpecialLocation = "";
  private String sequentialElements = "";
  private String deletedSt = "";

  // functional attributes
  private String activeSt = "";
  private String inventorySt = "";
  private String functionalSt = "";

  // General data attributes
  private String identifType = "";
  private String identif = "";
  private String company = "";
  private String tipoInfoRetornada = "";
  private String elementTable = "";
  
  // Jerarquia variables
  private String valNodo1 = "";
  private String valNodo2 = "";
  
  // Caracteristica variables
  private String caractName = "";
  private String idCharGeneral = "";

  /**
   * showMessage starts as null, unlike the other strings, and only the IJerarquiaRequest
   * constructor assigns it.
   */
  private String showMessage = null;
  
  // collection variables
  private Vector caracteristicas = new Vector();
  /**
   * caracteristicas collects technical entries from both the inventory and the general search
   * request, always as Caracteristica objects. caracteristicasG is filled only by the general
   * search constructor.
   */
  private Vector caracteristicasG = new Vector();
  
  // lists taken from the element characteristics request
  private Vector lstId = new Vector();
  /**
   * The three lst vectors are replaced wholesale by the ICharactOfElementInRequest constructor and
   * stay empty otherwise.
   */
  private Vector lstGenCharact = new Vector();
  private Vector lstTechCharact = new Vector();
  
  /**
   * logInstance stays null when the object is built through the no-argument or the
   * ICharactOfElementInRequest constructor; nothing in this class reads it.
   */
  Log logInstance  =  null;

  /**
   * Leaves every String field at "", showMessage null and all vectors empty; no setNull defaults
   * are applied.
   */
  public CenBdiSearchElementsInfoData() {
	  
  }

  /**
   * Constructor of the class
   * 
   * @param inventoryRequest
   *          request where the parameters for the inventory are taken from.
   */
  public CenBdiSearchElementsInfoData(IInventoryRequest inventoryRequest)
      throws InvalidRequest {
	  // Reads every inventory, state and general data field from getDataGeneral(), and absent ones
	  // become null. valNodo1, valNodo2, caractName, idCharGeneral and situation are not read and
	  // stay "".
	  logInstance  =  Log.getInstance();
    Caracteristica caracter = null;

    /**
     * It is verified if exist the node and if have a value, if not have a value
     * then it takes the default value that has in the methods setNull(), all
     * the following rules become according to this regulation
     */
    // ***** Obtener datos inventory *****
    // TypeElement
    if (inventoryRequest.getDataGeneral().getTypeElement() == null) {
      setNullTypeElement();
    } else {
      setTypeElement(inventoryRequest.getDataGeneral().getTypeElement());
    }
    // CodFuntional
    if (inventoryRequest.getDataGeneral().getCodFuntional() == null) {
      setNullCodFuntional();
    } else {
      setCodFuntional(inventoryRequest.getDataGeneral().getCodFuntional());
    }
    // FuntionalParent
    if (inventoryRequest.getDataGeneral().getFuntionalParent() == null) {
      setNullFuntionalParent();
    } else {
      setFuntionalParent(inventoryRequest.getDataGeneral().getFuntionalParent());
    }
    // SequentialCompany
    if (inventoryRequest.getDataGeneral().getSequentialCompany() == null) {
      setNullSequentialCompany();
    } else {
      setSequentialCompany(inventoryRequest.getDataGeneral()
          .getSequentialCompany());
    }
    // NameFuntional
    if (inventoryRequest.getDataGeneral().getNameFuntional() == null) {
      setNullNameFuntional();
    } else {
      setNameFuntional(inventoryRequest.getDataGeneral().getNameFuntional());
    }
    // CodElementType
    if (inventoryRequest.getDataGeneral().getCodElementType() == null) {
      setNullCodElementType();
    } else {
      setCodElementType(inventoryRequest.getDataGeneral().getCodElementType());
    }
    // Item_f
    if (inventoryRequest.getDataGeneral().getItemF() == null) {
      setNullItemF();
    } else {
      setItemF(inventoryRequest.getDataGeneral().getItemF());
    }
    // Item
    if (inventoryRequest.getDataGeneral().getItem() == null) {
      setNullItem();
    } else {
      setItem(inventoryRequest.getDataGeneral().getItem());
    }
    // NumLevel
    if (inventoryRequest.getDataGeneral().getNumLevel() == null) {
      setNullNumLevel();
    } else {
      setNumLevel(inventoryRequest.getDataGeneral().getNumLevel());
    }
    // CodInventory
    if (inventoryRequest.getDataGeneral().getCodInventory() == null) {
      setNullCodInventory();
    } else {
      setCodInventory(inventoryRequest.getDataGeneral().getCodInventory());
    }
    // NameInventory
    if (inventoryRequest.getDataGeneral().getNameInventory() == null) {
      setNullNameInventory();
    } else {
      setNameInventory(inventoryRequest.getDataGeneral().getNameInventory());
    }
    // SequentialInventory
    if (inventoryRequest.getDataGeneral().getSequentialInventory() == null) {
      setNullSequentialInventory();
    } else {
      setSequentialInventory(inventoryRequest.getDataGeneral()
          .getSequentialInventory());
    }
    // Maker
    if (inventoryRequest.getDataGeneral().getMaker() == null) {
      setNullMaker();
    } else {
      setMaker(inventoryRequest.getDataGeneral().getMaker());
    }
    // Mark
    if (inventoryRequest.getDataGeneral().getMark() == null) {
      setNullMark();
    } else {
      setMark(inventoryRequest.getDataGeneral().getMark());
    }
    // Model
    if (inventoryRequest.getDataGeneral().getModel() == null) {
      setNullModel();
    } else {
      setModel(inventoryRequest.getDataGeneral().getModel());
    }
    // NumSerial
    if (inventoryRequest.getDataGeneral().getNumSerial() == null) {
      setNullNumSerial();
    } else {
      setNumSerial(inventoryRequest.getDataGeneral().getNumSerial());
    }
    // ClassElement
    if (inventoryRequest.getDataGeneral().getClassElement() == null) {
      setNullClassElement();
    } else {
      setClassElement(inventoryRequest.getDataGeneral().getClassElement());
    }
    // CodBar
    if (inventoryRequest.getDataGeneral().getCodBar() == null) {
      setNullCodBar();
    } else {
      setCodBar(inventoryRequest.getDataGeneral().getCodBar());
    }
    // Observations
    if (inventoryRequest.getDataGeneral().getObservations() == null) {
      setNullObservations();
    } else {
      setObservations(inventoryRequest.getDataGeneral().getObservations());
    }
    // CodSpecialLocation
    if (inventoryRequest.getDataGeneral().getCodSpecialLocation() == null) {
      setNullCodSpecialLocation();
    } else {
      setCodSpecialLocation(inventoryRequest.getDataGeneral()
          .getCodSpecialLocation());
    }
    // DeletedSt
    if (inventoryRequest.getDataGeneral().getDeletedSt() == null) {
      setNullDeletedSt();
    } else {
      setDeletedSt(inventoryRequest.getDataGeneral().getDeletedSt());
    }
    // ActiveSt
    if (inventoryRequest.getDataGeneral().getActiveSt() == null) {
      setNullActiveSt();
    } else {
      setActiveSt(inventoryRequest.getDataGeneral().getActiveSt());
    }
    // InventorySt
    if (inventoryRequest.getDataGeneral().getInventorySt() == null) {
      setNullInventorySt();
    } else {
      setInventorySt(inventoryRequest.getDataGeneral().getInventorySt());
    }
    // FunctionalSt
    if (inventoryRequest.getDataGeneral().getFunctionalSt() == null) {
      setNullFunctionalSt();
    } else {
      setFunctionalSt(inventoryRequest.getDataGeneral().getFunctionalSt());
    }
    // SequentialElements
    if (inventoryRequest.getDataGeneral().getSequentialElements() == null) {
      setNullSequentialElements();
    } else {
      setSequentialElements(inventoryRequest.getDataGeneral()
          .getSequentialElements());
    }
    // IdentifType
    if (inventoryRequest.getDataGeneral().getIndentifType() == null) {
      setNullIdentifType();
    } else {
      setIdentifType(inventoryRequest.getDataGeneral().getIndentifType());
    }
    // Identif
    if (inventoryRequest.getDataGeneral().getIndentif() == null) {
      setNullIdentif();
    } else {
      setIdentif(inventoryRequest.getDataGeneral().getIndentif());
    }
    // Company
    if (inventoryRequest.getDataGeneral().getCompany() == null) {
      setNullCompany();
    } else {
      setCompany(inventoryRequest.getDataGeneral().getCompany());
    }
    // TipoInfoRetornada
    if (inventoryRequest.getDataGeneral().getTypeInfoRetornada() == null) {
      setNullTipoInfoRetornada();
    } else {
      setTipoInfoRetornada(inventoryRequest.getDataGeneral()
          .getTypeInfoRetornada());
    }
    // ElementTable
    if (inventoryRequest.getDataGeneral().getElementTable() == null) {
      setNullElementTable();
    } else {
      setElementTable(inventoryRequest.getDataGeneral().getElementTable());
    }

    // ***** Obtener los contenedores para las caracteristicas *****
    for (int i = 0; i < inventoryRequest.getDataTechnicalCount(); i++) {
      caracter = new Caracteristica();
      // IdRest
      if (inventoryRequest.getDataTechnical(i).getIdRest() == null) {
        caracter.setNullIdRest();
      } else {
        caracter.setIdRest(inventoryRequest.getDataTechnical(i).getIdRest());
      }
      // Val
      if (inventoryRequest.getDataTechnical(i).getCharacteristValue() == null) {
        caracter.setNullVal();
      } else {
        caracter.setVal(inventoryRequest.getDataTechnical(i)
            .getCharacteristValue());
      }
      // Name
      if (inventoryRequest.getDataTechnical(i).getCharacteristName() == null) {
        caracter.setNullName();
      } else {
        caracter.setName(inventoryRequest.getDataTechnical(i)
            .getCharacteristName());
      }
      // ValFrom
      if (inventoryRequest.getDataTechnical(i).getValueFrom() == null) {
        caracter.setNullValFrom();
      } else {
        caracter.setValFrom(inventoryRequest.getDataTechnical(i).getValueFrom());
      }
      // ValTo
      if (inventoryRequest.getDataTechnical(i).getValueTo() == null) {
        caracter.setNullValTo();
      } else {
        caracter.setValTo(inventoryRequest.getDataTechnical(i).getValueTo());
      }
      // adding the container to the vector of characteristics
      caracteristicas.addElement(caracter);
    }
  }

  /**
   * Constructor of the class
   * 
   * @param criteriosRequest
   *          request where the parameters for the criteria are taken from.
   */
  public CenBdiSearchElementsInfoData(ICriteriosRequest criteriosRequest)
      throws InvalidRequest {

	  // Fills only identifType, identif, company, typeElement and tipoInfoRetornada; all other
	  // fields keep their "" start values.
	  logInstance   =  Log.getInstance();
	  
    // It is verified if exist the node and if have a value, if not have a value
    // then it takes the default value that has in the methods setNull(), all
    // the following rules become according to this regulation
    // ***** Obtener datos identifType *****
    // IdentifType
    if (criteriosRequest.getDatosTipo().getIdentifType() == null) {
      setNullIdentifType();
    } else {
      setIdentifType(criteriosRequest.getDatosTipo().getIdentifType());
    }
    // Identif
    if (criteriosRequest.getDatosTipo().getIdentif() == null) {
      setNullIdentif();
    } else {
      setIdentif(criteriosRequest.getDatosTipo().getIdentif());
    }
    // Company
    if (criteriosRequest.getDatosTipo().getCompany() == null) {
      setNullCompany();
    } else {
      setCompany(criteriosRequest.getDatosTipo().getCompany());
    }
    // TypeElement
    if (criteriosRequest.getDatosTipo().getTypeElement() == null) {
      setNullTypeElement();
    } else {
      setTypeElement(criteriosRequest.getDatosTipo().getTypeElement());
    }
    // TipoInfoRetornada
    if (criteriosRequest.getDatosTipo().getTipoInfoRetornada() == null) {
      setNullTipoInfoRetornada();
    } else {
      setTipoInfoRetornada(criteriosRequest.getDatosTipo().getTipoInfoRetornada());
    }
  }

  /**
   * Constructor of the class
   * 
   * @param jerarquiaRequest
   *          request where the parameters for the nodes are taken from.
   */
  public CenBdiSearchElementsInfoData(IJerarquiaRequest jerarquiaRequest)
      throws InvalidRequest {
	  // Fills the fields validateHierarchicalPathData checks: identifType, both node values,
	  // company and tipoInfoRetornada. identif is not read and stays "".
	  logInstance   =  Log.getInstance();
	  
    // It is verified if exist the node and if have a value, if not have a value
    // then it takes the default value that has in the methods setNull(), all
    // the following rules become according to this regulation
    // ***** Obtener datos identifType *****
    // IdentifType
    if (jerarquiaRequest.getDatos().getIdentifType() == null) {
      setNullIdentifType();
    } else {
      setIdentifType(jerarquiaRequest.getDatos().getIdentifType());
    }
    // valNodo1
    if (jerarquiaRequest.getDatos().getValNodo1() == null) {
      setNullValNodo1();
    } else {
      setValNodo1(jerarquiaRequest.getDatos().getValNodo1());
    }
    // valNodo2
    if (jerarquiaRequest.getDatos().getValNodo2() == null) {
      setNullValNodo2();
    } else {
      setValNodo2(jerarquiaRequest.getDatos().getValNodo2());
    }
    // Company
    if (jerarquiaRequest.getDatos().getCompany() == null) {
      setNullCompany();
    } else {
      setCompany(jerarquiaRequest.getDatos().getCompany());
    }
    // TipoInfoRetornada
    if (jerarquiaRequest.getDatos().getTipoInfoRetornada() == null) {
      setNullTipoInfoRetornada();
    } else {
      setTipoInfoRetornada(jerarquiaRequest.getDatos().getTipoInfoRetornada());
    }
    
    // ShowMessage
    if(jerarquiaRequest.getDatos().getShowMessage() != null){
    	this.setShowMessage(jerarquiaRequest.getDatos().getShowMessage());
    } else {
    	this.setShowMessage(null);
    }
  }

  /**
   * Constructor of the class
   * 
   * @param techCaractRequest
   *          request where the parameters for the technical characteristic
   *          are taken from.
   */
  public CenBdiSearchElementsInfoData(ITechCaractRequest techCaractRequest)
      throws InvalidRequest {
	  // Fills only sequentialInventory and caractName; every other field stays "".
	  logInstance  =  Log.getInstance();
	  
    // It is verified if exist the node and if have a value, if not have a value
    // then it takes the default value that has in the methods setNull(), all
    // the following rules become according to this regulation
    // SequentialInventory
    if (techCaractRequest.getDatos().getSequentialInventory() == null) {
      setNullSequentialInventory();
    } else {
      setSequentialInventory(techCaractRequest.getDatos()
          .getSequentialInventory());
    }
    // CaracName
    if (techCaractRequest.getDatos().getCaractName() == null) {
      setNullCaractName();
    } else {
      setCaractName(techCaractRequest.getDatos().getCaractName());
    }
  }

  /**
   * Constructor of the class
   * 
   * @param generalCharactRequest
   *          request where the parameters for the general characteristic
   *          are taken from.
   */
  public CenBdiSearchElementsInfoData(
      IGeneralCharactRequest generalCharactRequest) throws InvalidRequest {
	  // Fills identifType, identif, company and idCharGeneral. tipoInfoRetornada is not read and
	  // stays "".
	  logInstance  =  Log.getInstance();
	  
    // It is verified if exist the node and if have a value, if not have a value
    // then it takes the default value that has in the methods setNull(), all
    // the following rules become according to this regulation
    // ***** Obtener datos identifType *****
    // IdentifType
    if (generalCharactRequest.getDatos().getIdentifType() == null) {
      setNullIdentifType();
    } else {
      setIdentifType(generalCharactRequest.getDatos().getIdentifType());
    }
    // Identif
    if (generalCharactRequest.getDatos().getIdentif() == null) {
      setNullIdentif();
    } else {
      setIdentif(generalCharactRequest.getDatos().getIdentif());
    }
    // Company
    if (generalCharactRequest.getDatos().getCompany() == null) {
      setNullCompany();
    } else {
      setCompany(generalCharactRequest.getDatos().getCompany());
    }
    // idCharGeneral
    if (generalCharactRequest.getDatos().getIdCharGeneral() == null) {
      setNullIdCharGeneral();
    } else {
      setIdCharGeneral(generalCharactRequest.getDatos().getIdCharGeneral());
    }
  }


  
  /**
   * Constructor of the class
   * 
   * @param generalRequest
   *          request where the parameters for the general data are taken
   *          from.
   */
  public CenBdiSearchElementsInfoData(ISearchGeneralRequest generalRequest)
      throws InvalidRequest {
	  // Reads the reference data first, then appends one entry per general and per technical item,
	  // each in request order.
	  logInstance  =  Log.getInstance();
	  
    CaractGeneral caractGeneral = null;
    Caracteristica caractTecnica = null;

    // It is verified if exist the node and if have a value, if not have a value
    // then it takes the default value that has in the methods setNull(), all
    // the following rules become according to this regulation
    // ***** Obtener datos identifType *****
    // IdentifType
    if (generalRequest.getDataRef().getIdentifType() == null) {
      setNullIdentifType();
    } else {
      setIdentifType(generalRequest.getDataRef().getIdentifType());
    }
    // Identif
    if (generalRequest.getDataRef().getIdentif() == null) {
      setNullIdentif();
    } else {
      setIdentif(generalRequest.getDataRef().getIdentif());
    }
    // Company
    if (generalRequest.getDataRef().getCompany() == null) {
      setNullCompany();
    } else {
      setCompany(generalRequest.getDataRef().getCompany());
    }
    // TipoInfoRetornada
    if (generalRequest.getDataRef().getTypeInfoRetornada() == null) {
      setNullTipoInfoRetornada();
    } else {
      setTipoInfoRetornada(generalRequest.getDataRef().getTypeInfoRetornada());
    }

    // Obtencion de caracteristicas generales
    for (int i = 0; i < generalRequest.getDataGeneralCount(); i++) {
      // This loop is the only place caracteristicasG gains elements.
      caractGeneral = new CaractGeneral();
      // IdCharGeneral
      if (generalRequest.getDataGeneral(i).getIdCharGeneral() == null) {
        caractGeneral.setNullIdCharGeneral();
      } else {
        caractGeneral.setIdCharGeneral(generalRequest.getDataGeneral(i)
            .getIdCharGeneral());
      }
      // CharValueGeneral
      if (generalRequest.getDataGeneral(i).getCharValueGeneral() == null) {
        caractGeneral.setNullCharValueGeneral();
      } else {
        caractGeneral.setCharValueGeneral(generalRequest.getDataGeneral(i)
            .getCharValueGeneral());
      }
      // adding the container to the vector of caracteristicsG
      caracteristicasG.addElement(caractGeneral);
    }

    for (int t = 0; t < generalRequest.getDataTechnicalCount(); t++) {
      // Technical entries of the general search are stored as Caracteristica and set idCharact.
      // idRest and name stay "", the reverse of the inventory constructor.
      caractTecnica = new Caracteristica();
      // IdCharact
      if (generalRequest.getDataTechnical(t).getIdCharact() == null) {
        caractTecnica.setNullIdCharact();
      } else {
        caractTecnica.setIdCharact(generalRequest.getDataTechnical(t)
            .getIdCharact());
      }
      // CharactValue
      if (generalRequest.getDataTechnical(t).getCharactValue() == null) {
        caractTecnica.setNullVal();
      } else {
        caractTecnica.setVal(generalRequest.getDataTechnical(t)
            .getCharactValue());
      }
      // ValueFrom
      if (generalRequest.getDataTechnical(t).getValueFrom() == null) {
        caractTecnica.setNullValFrom();
      } else {
        caractTecnica.setValFrom(generalRequest.getDataTechnical(t)
            .getValueFrom());
      }
      // ValueTo
      if (generalRequest.getDataTechnical(t).getValueTo() == null) {
        caractTecnica.setNullValTo();
      } else {
        caractTecnica.setValTo(generalRequest.getDataTechnical(t).getValueTo());
      }
      // adding the container to the vector of caracteristics
      caracteristicas.addElement(caractTecnica);
    }
  }

  /**
   * Constructor de la clase para las caracteristicas de elementos
   * 
   * @param elementRequest
   *          peticion de la cual se obtienen los parametros.
   */
	public CenBdiSearchElementsInfoData(ICharactOfElementInRequest elementRequest) throws InvalidRequest {

		// Elements are added exactly as the getters return them, in index order, with no null
		// replacement.
		Vector Ids = new Vector();
		Vector GenCharacts = new Vector();
		Vector TechCharacts = new Vector();

		// Obtención de las listas

		// Obtener Lista de Ids

		for (int i = 0; i < elementRequest.getIdCount(); i++) {
			Ids.add(elementRequest.getId(i));
		}

		// Obtener Lista de Caracteristicas Generales

		for (int j = 0; j < elementRequest.getGeneralCharactCount(); j++) {
			GenCharacts.add(elementRequest.getGeneralCharact(j));
		}

		// Obtener Lista de Caracteristicas Técnicas

		for (int k = 0; k < elementRequest.getTechnicalCharactCount(); k++) {
			TechCharacts.add(elementRequest.getTechnicalCharact(k));
		}

		// Inicialización de las listas obtenidas

		setLstId(Ids);
		setLstGenCharact(GenCharacts);
		setLstTechCharact(TechCharacts);

		if (elementRequest.getType() == null) {
			setNullIdentifType();
		} else {
			// intValue() is taken before formatting, so the stored text is a plain decimal int,
			// e.g. 12 becomes "12". A null type leaves identifType null, which makes
			// validateRefNode return false.
			setIdentifType(String.valueOf(elementRequest.getType().intValue()));
		}

		if (elementRequest.getIdCompany() == null) {
			setNullCompany();
		} else {
			setCompany(String.valueOf(elementRequest.getIdCompany().intValue()));
		}

	}

  /**
   * This method returns the type element of the invertory (bdi_elements)
   * 
   * @return String : type element of the inventory
   */
  public String getTypeElement() {
    return typeElement;
  }

  /**
   * This method sets the the type element of the invertory (bdi_elements)
   * 
   * @param pTypeElement :
   *          type element of the inventory
   * @return void
   */
  public void setTypeElement(String pTypeElement) {
    typeElement = pTypeElement;
    return;
  }

  /**
   * This method sets the default value (null) for the type type element of the
   * invertory (bdi_elements)
   * 
   * @return void
   */
  public void setNullTypeElement() {
    typeElement = null;
    return;
  }

  /**
   * This method returns the code of the invertory
   * 
   * @return String : code of the inventory
   */
  public String getCodInventory() {
    return codInventory;
  }

  /**
   * This method sets code of the invertory
   * 
   * @param pCodInventory :
   *          code of the inventory
   * @return void
   */
  public void setCodInventory(String pCodInventory) {
    codInventory = pCodInventory;
    return;
  }

  /**
   * This method sets the default value (null) for the code of the invertory
   * 
   * @return void
   */
  public void setNullCodInventory() {
    codInventory = null;
    return;
  }

  /**
   * This method returns the description inventory of the invertory
   * 
   * @return String : description inventory of the inventory
   */
  public String getNameInventory() {
    return nameInventory;
  }

  /**
   * This method sets the description inventory of the invertory
   * 
   * @param pNameInventory :
   *          description inventory of the inventory
   * @return void
   */
  public void setNameInventory(String pNameInventory) {
    nameInventory = pNameInventory;
    return;
  }

  /**
   * This method sets the default value (null) for the description inventory of
   * the invertory
   * 
   * @return void
   */
  public void setNullNameInventory() {
    nameInventory = null;
    return;
  }

  /**
   * This method returns the item_f (alfanumerical item) of the invertory
   * 
   * @return String : item_f (alfanumerical item) of the inventory
   */
  public String getItemF() {
    return item_f;
  }

  /**
   * This method sets the item_f (alfanumerical item) of the invertory
   * 
   * @param pItem_F :
   *          item_f (alfanumerical item) of the inventory
   * @return void
   */
  public void setItemF(String pItem_F) {
    item_f = pItem_F;
    return;
  }

  /**
   * This method sets the default value (null) for the item_f (alfanumerical
   * item) of the invertory
   * 
   * @return void
   */
  public void setNullItemF() {
    item_f = null;
    return;
  }

  /**
   * This method returns the item (numerical item) of the invertory
   * 
   * @return String : item (numerical item) of the inventory
   */
  public String getItem() {
    return item;
  }

  /**
   * This method sets the item (numerical item) of the invertory
   * 
   * @param pItem :
   *          item (numerical item) of the inventory
   * @return void
   */
  public void setItem(String pItem) {
    item = pItem;
    return;
  }

  /**
   * This method sets the default value (null) for the item (numerical item) of
   * the invertory
   * 
   * @return void
   */
  public void setNullItem() {
    item = null;
    return;
  }

  /**
   * This method returns the codigo funtional of the invertory
   * 
   * @return String : codigo funtional of the inventory
   */
  public String getCodFuntional() {
    return codFuntional;
  }

  /**
   * This method sets the codigo funtional of the invertory
   * 
   * @param pCodFuntional :
   *          codigo funtional of the inventory
   * @return void
   */
  public void setCodFuntional(String pCodFuntional) {
    codFuntional = pCodFuntional;
    return;
  }

  /**
   * This method sets the default value (null) for the codigo funtional of the
   * invertory
   * 
   * @return void
   */
  public void setNullCodFuntional() {
    codFuntional = null;
    return;
  }

  /**
   * This method returns the funtional parent of the invertory
   * 
   * @return String : funtional parent of the inventory
   */
  public String getFuntionalParent() {
    return funtionalParent;
  }

  /**
   * This method sets the funtional parent of the invertory
   * 
   * @param pFuntionalParent :
   *          funtional parent of the inventory
   * @return void
   */
  public void setFuntionalParent(String pFuntionalParent) {
    funtionalParent = pFuntionalParent;
    return;
  }

  /**
   * This method sets the default value (null) for the funtional parent of the
   * invertory
   * 
   * @return void
   */
  public void setNullFuntionalParent() {
    funtionalParent = null;
    return;
  }

  /**
   * This method returns the name of funtional of the invertory
   * 
   * @return String : name of funtional of the inventory
   */
  public String getNameFuntional() {
    return nameFuntional;
  }

  /**
   * This method sets the name of funtional of the invertory
   * 
   * @param pNameFuntional :
   *          name of funtional of the inventory
   * @return void
   */
  public void setNameFuntional(String pNameFuntional) {
    nameFuntional = pNameFuntional;
    return;
  }

  /**
   * This method sets the default value (null) for the name of funtional of the
   * invertory
   * 
   * @return void
   */
  public void setNullNameFuntional() {
    nameFuntional = null;
    return;
  }

  /**
   * This method returns the sequential elements of the invertory
   * 
   * @return String : sequential elements of the inventory
   */
  public String getSequentialElements() {
    return sequentialElements;
  }

  /**
   * This method sets the sequential elements of the invertory
   * 
   * @param pSequentialElements :
   *          sequential elements of the inventory
   * @return void
   */
  public void setSequentialElements(String pSequentialElements) {
    sequentialElements = pSequentialElements;
    return;
  }

  /**
   * This method sets the default value (null) for the sequential elements of
   * the invertory
   * 
   * @return void
   */
  public void setNullSequentialElements() {
    sequentialElements = null;
    return;
  }

  /**
   * This method returns the sequential sompany of the invertory
   * 
   * @return String : sequential sompany of the inventory
   */
  public String getSequentialCompany() {
    return sequentialCompany;
  }

  /**
   * This method sets the sequential sompany of the invertory
   * 
   * @param pSequentialCompany :
   *          sequential sompany of the inventory
   * @return void
   */
  public void setSequentialCompany(String pSequentialCompany) {
    sequentialCompany = pSequentialCompany;
    return;
  }

  /**
   * This method sets the default value (null) for the sequential sompany of the
   * invertory
   * 
   * @return void
   */
  public void setNullSequentialCompany() {
    sequentialCompany = null;
    return;
  }

  /**
   * This method returns the element type code of the invertory
   * 
   * @return String : element type code of the inventory
   */
  public String getCodElementType() {
    return codElementType;
  }

  /**
   * This method sets the element type code of the invertory
   * 
   * @param pCodElementType :
   *          element type code of the inventory
   * @return void
   */
  public void setCodElementType(String pCodElementType) {
    codElementType = pCodElementType;
    return;
  }

  /**
   * This method sets the default value (null) for the element type code of the
   * invertory
   * 
   * @return void
   */
  public void setNullCodElementType() {
    codElementType = null;
    return;
  }

  /**
   * This method returns the sequential inventory of the invertory
   * 
   * @return String : sequential inventory of the inventory
   */
  public String getSequentialInventory() {
    return sequentialInventory;
  }

  /**
   * This method sets the sequential inventory of the invertory
   * 
   * @param pSequentialInventory :
   *          sequential inventory of the inventory
   * @return void
   */
  public void setSequentialInventory(String pSequentialInventory) {
    sequentialInventory = pSequentialInventory;
    return;
  }

  /**
   * This method sets the default value (null) for the sequential inventory of
   * the invertory
   * 
   * @return void
   */
  public void setNullSequentialInventory() {
    sequentialInventory = null;
    return;
  }

  /**
   * This method returns the maker of the invertory
   * 
   * @return String : maker of the inventory
   */
  public String getMaker() {
    return maker;
  }

  /**
   * This method sets the maker of the invertory
   * 
   * @param pMaker :
   *          maker of the inventory
   * @return void
   */
  public void setMaker(String pMaker) {
    maker = pMaker;
    return;
  }

  /**
   * This method sets the default value (null) for the maker of the invertory
   * 
   * @return void
   */
  public void setNullMaker() {
    maker = null;
    return;
  }

  /**
   * This method returns the mark of the inventory
   * 
   * @return String : mark of the inventory
   */
  public String getMark() {
    return mark;
  }

  /**
   * This method sets the mark of the inventory
   * 
   * @param pMark :
   *          mark of the inventory
   * @return void
   */
  public void setMark(String pMark) {
    mark = pMark;
    return;
  }

  /**
   * This method sets the default value (null) for the mark of the invertory
   * 
   * @return void
   */
  public void setNullMark() {
    mark = null;
    return;
  }

  /**
   * This method returns the model of the inventory
   * 
   * @return String : model of the inventory
   */
  public String getModel() {
    return model;
  }

  /**
   * This method sets the model of the inventory
   * 
   * @param pModel :
   *          model of the inventory
   * @return void
   */
  public void setModel(String pModel) {
    model = pModel;
    return;
  }

  /**
   * This method sets the default value (null) for the model of the invertory
   * 
   * @return void
   */
  public void setNullModel() {
    model = null;
    return;
  }

  /**
   * This method returns the num serial of the inventory
   * 
   * @return String : num serial of the inventory
   */
  public String getNumSerial() {
    return numSerial;
  }

  /**
   * This method sets the num serial of the inventory
   * 
   * @param pNumSerial :
   *          num serial of the inventory
   * @return void
   */
  public void setNumSerial(String pNumSerial) {
    numSerial = pNumSerial;
    return;
  }

  /**
   * This method sets the default value (null) for the num serial of the
   * invertory
   * 
   * @return void
   */
  public void setNullNumSerial() {
    numSerial = null;
    return;
  }

  /**
   * This method returns the class or type of the inventory
   * 
   * @return String : class or type of the inventory
   */
  public String getClassElement() {
    return classElement;
  }

  /**
   * This method sets the class or type of the inventory
   * 
   * @param pClassElement :
   *          class or type of the inventory
   * @return void
   */
  public void setClassElement(String pClassElement) {
    classElement = pClassElement;
    return;
  }

  /**
   * This method sets the default value (null) for the class or type of the
   * invertory
   * 
   * @return void
   */
  public void setNullClassElement() {
    classElement = null;
    return;
  }

  /**
   * This method returns the bar code of the inventory
   * 
   * @return String : bar code of the inventory
   */
  public String getCodBar() {
    return codBar;
  }

  /**
   * This method sets the bar code of the inventory
   * 
   * @param pCodBar :
   *          bar code of the inventory
   * @return void
   */
  public void setCodBar(String pCodBar) {
    codBar = pCodBar;
    return;
  }

  /**
   * This method sets the default value (null) for the bar code of the invertory
   * 
   * @return void
   */
  public void setNullCodBar() {
    codBar = null;
    return;
  }

  /**
   * This method returns the situation of the invertory
   * 
   * @return String : situation of the inventory
   */
  public String getSituation() {
    return situation;
  }

  /**
   * This method sets the situation of the invertory
   * 
   * @param pSituation :
   *          situation of the inventory
   * @return void
   */
  public void setSituation(String pSituation) {
    situation = pSituation;
    return;
  }

  /**
   * This method sets the default value (null) for the situation of the invertory
   * 
   * @return void
   */
  public void setNullSituation() {
    situation = null;
    return;
  }

  /**
   * This method returns the observations of the inventory
   * 
   * @return String : observations of the inventory
   */
  public String getObservations() {
    return observations;
  }

  /**
   * This method sets the observations of the inventory
   * 
   * @param pObservations :
   *          observations of the inventory
   * @return void
   */
  public void setObservations(String pObservations) {
    observations = pObservations;
    return;
  }

  /**
   * This method sets the default value (null) for the observations of the
   * invertory
   * 
   * @return void
   */
  public void setNullObservations() {
    observations = null;
    return;
  }

  /**
   * This method returns the special location of the inventory
   * 
   * @return String : special location of the inventory
   */
  public String getCodSpecialLocation() {
    return codSpecialLocation;
  }

  /**
   * This method sets the code special location of the inventory
   * 
   * @param pCodSpecialLocation :
   *          special location of the inventory
   * @return void
   */
  public void setCodSpecialLocation(String pCodSpecialLocation) {
    codSpecialLocation = pCodSpecialLocation;
    return;
  }

  /**
   * This method sets the default value (null) for the code of special location
   * of the invertory
   * 
   * @return void
   */
  public void setNullCodSpecialLocation() {
    codSpecialLocation = null;
    return;
  }

  /**
   * This method returns the identif type of the invertory (bdi_elements)
   * 
   * @return String : identif type of the inventory
   */
  public String getIdentifType() {
    return identifType;
  }

  /**
   * This method sets the identif type of the invertory (bdi_elements)
   * 
   * @param pIdentifType :
   *          identif type of the inventory
   * @return void
   */
  public void setIdentifType(String pIdentifType) {
    identifType = pIdentifType;
    return;
  }

  /**
   * This method sets the default value (null) for the identif type of the
   * invertory (bdi_elements)
   * 
   * @return void
   */
  public void setNullIdentifType() {
    identifType = null;
    return;
  }

  /**
   * This method returns the identif of the invertory (bdi_elements)
   * 
   * @return String : identif of the inventory
   */
  public String getIdentif() {
    return identif;
  }

  /**
   * This method sets the identif of the invertory (bdi_elements)
   * 
   * @param pIdentif :
   *          identif of the inventory
   * @return void
   */
  public void setIdentif(String pIdentif) {
    identif = pIdentif;
    return;
  }

  /**
   * This method sets the default value (null) for the identif of the invertory
   * (bdi_elements)
   * 
   * @return void
   */
  public void setNullIdentif() {
    identif = null;
    return;
  }

  /**
   * This method returns the company of the invertory (bdi_elements)
   * 
   * @return String : company of the inventory
   */
  public String getCompany() {
    return company;
  }

  /**
   * This method sets the company of the invertory (bdi_elements)
   * 
   * @param pCompany :
   *          company of the inventory
   * @return void
   */
  public void setCompany(String pCompany) {
    company = pCompany;
    return;
  }

  /**
   * This method sets the default value (null) for the company of the invertory
   * (bdi_elements)
   * 
   * @return void
   */
  public void setNullCompany() {
    company = null;
    return;
  }

  /**
   * This method returns the tipoInfoRetornada of the invertory (bdi_elements)
   * 
   * @return tipoInfoRetornada of the inventory
   */
  public String getTipoInfoRetornada() {
    return tipoInfoRetornada;
  }

  /**
   * This method sets the tipoInfoRetornada of the invertory (bdi_elements)
   * 
   * @param pTipoInfoRetornada tipoInfoRetornada of the inventory
   * @return void
   */
  public void setTipoInfoRetornada(String pTipoInfoRetornada) {
    tipoInfoRetornada = pTipoInfoRetornada;
    return;
  }

  /**
   * This method sets the default value (null) for the tipoInfoRetornada of the
   * invertory (bdi_elements)
   * 
   * @return void
   */
  public void setNullTipoInfoRetornada() {
    tipoInfoRetornada = null;
    return;
  }

  /**
   * This method returns the level number of the inventory
   * 
   * @return String : level number of the inventory
   */
  public String getNumLevel() {
    return numLevel;
  }

  /**
   * This method sets the level number of the inventory
   * 
   * @param pNumLevel :
   *          level number of the inventory
   * @return void
   */
  public void setNumLevel(String pNumLevel) {
    numLevel = pNumLevel;
    return;
  }

  /**
   * This method sets the default value (null) for the level number of the
   * invertory
   * 
   * @return void
   */
  public void setNullNumLevel() {
    numLevel = null;
    return;
  }

  /**
   * This method returns the deleted state of the invertory
   * 
   * @return String : deleted state of the inventory
   */
  public String getDeletedSt() {
    return deletedSt;
  }

  /**
   * This method sets the deleted state of the invertory
   * 
   * @param pDeletedSt :
   *          deleted state of the inventory
   * @return void
   */
  public void setDeletedSt(String pDeletedSt) {
    deletedSt = pDeletedSt;
    return;
  }

  /**
   * This method sets the default value (null) for the deleted state of the
   * invertory
   * 
   * @return void
   */
  public void setNullDeletedSt() {
    deletedSt = null;
    return;
  }

  /**
   * This method returns the active state of the invertory
   * 
   * @return String : active state of the inventory
   */
  public String getActiveSt() {
    return activeSt;
  }

  /**
   * This method sets the active state of the invertory
   * 
   * @param pActiveSt :
   *          active state of the inventory
   * @return void
   */
  public void setActiveSt(String pActiveSt) {
    activeSt = pActiveSt;
    return;
  }

  /**
   * This method sets the default value (null) for the active state of the
   * invertory
   * 
   * @return void
   */
  public void setNullActiveSt() {
    activeSt = null;
    return;
  }

  /**
   * This method returns the inventory state of the invertory
   * 
   * @return String : inventory state of the inventory
   */
  public String getInventorySt() {
    return inventorySt;
  }

  /**
   * This method sets the inventory state of the invertory
   * 
   * @param pInventorySt :
   *          inventory state of the inventory
   * @return void
   */
  public void setInventorySt(String pInventorySt) {
    inventorySt = pInventorySt;
    return;
  }

  /**
   * This method sets the default value (null) for the inventory state of the
   * invertory
   * 
   * @return void
   */
  public void setNullInventorySt() {
    inventorySt = null;
    return;
  }

  /**
   * This method returns the functional state of the invertory
   * 
   * @return String : functional state of the inventory
   */
  public String getFunctionalSt() {
    return functionalSt;
  }

  /**
   * This method sets the functional state of the invertory
   * 
   * @param pFunctionalSt :
   *          functional state of the inventory
   * @return void
   */
  public void setFunctionalSt(String pFunctionalSt) {
    functionalSt = pFunctionalSt;
    return;
  }

  /**
   * This method sets the default value (null) for the functional state of the
   * invertory
   * 
   * @return void
   */
  public void setNullFunctionalSt() {
    functionalSt = null;
    return;
  }

  /**
   * This method returns the element table state of the invertory
   * 
   * @return String : element table state of the inventory
   */
  public String getElementTable() {
    return elementTable;
  }

  /**
   * This method sets the element table state of the invertory
   * 
   * @param pElementTable :
   *          element table state of the inventory
   * @return void
   */
  public void setElementTable(String pElementTable) {
    elementTable = pElementTable;
    return;
  }

  /**
   * This method sets the default value (null) for the element table state of the
   * invertory
   * 
   * @return void
   */
  public void setNullElementTable() {
    elementTable = null;
    return;
  }

  /**
   * This method returns the valNodo1 state of the invertory
   * 
   * @return String : valNodo1 state of the inventory
   */
  public String getValNodo1() {
    return valNodo1;
  }

  /**
   * This method sets the valNodo1 state of the invertory
   * 
   * @param pValNodo1 :
   *          valNodo1 state of the inventory
   * @return void
   */
  public void setValNodo1(String pValNodo1) {
    valNodo1 = pValNodo1;
    return;
  }

  /**
   * This method sets the default value (null) for the valNodo1 state of the
   * invertory
   * 
   * @return void
   */
  public void setNullValNodo1() {
    valNodo1 = null;
    return;
  }

  /**
   * This method returns the valNodo2 state of the invertory
   * 
   * @return String : valNodo2 state of the inventory
   */
  public String getValNodo2() {
    return valNodo2;
  }

  /**
   * This method sets the valNodo2 state of the invertory
   * 
   * @param pValNodo2 :
   *          valNodo2 state of the inventory
   * @return void
   */
  public void setValNodo2(String pValNodo2) {
    valNodo2 = pValNodo2;
    return;
  }

  /**
   * This method sets the default value (null) for the valNodo2 state of the
   * invertory
   * 
   * @return void
   */
  public void setNullValNodo2() {
    valNodo2 = null;
    return;
  }
  
/**
   * This method returns the showMessage
   * @return String : showMessage
   */
  public String getShowMessage() {
    return showMessage;
  }

  /**
   * This method sets the showMessage 
   * @param pShowMessage  : showMessage 
   * @return void
   */
  public void setShowMessage(String pShowMessage) {
	  this.showMessage = pShowMessage;
	  return;
  }
  
  /**
   * This method returns the 	CaractName state of the invertory
   * 
   * @return String : CaractName state of the inventory
   */
  public String getCaractName() {
    return caractName;
  }

  /**
   * This method sets the CaractName state of the invertory
   * 
   * @param pCaractName :
   *          CaractName state of the inventory
   * @return void
   */
  public void setCaractName(String pCaractName) {
    caractName = pCaractName;
    return;
  }

  /**
   * This method sets the default value (null) for the CaractName state of the
   * invertory
   * 
   * @return void
   */
  public void setNullCaractName() {
    caractName = null;
    return;
  }
  
  
  /**
   * This method returns the idChar in the CaractGeneral section of the inventory
   * 
   * @return String : idChar in the CaractGeneral section of the inventory
   */
  public String getIdCharGeneral() {
    return idCharGeneral;
  }

  /**
   * This method sets the idChar in the CaractGeneral section of the inventory
   * 
   * @param pIdCharGeneral : idChar in the CaractGeneral section of the inventory
   * @return void
   */
  public void setIdCharGeneral(String pIdCharGeneral) {
    idCharGeneral = pIdCharGeneral;
    return;
  }

  
  /**
   * This method sets the default value (null) for the idChar in the CaractGeneral section of the
   * invertory
   * 
   * @return void
   */
  public void setNullIdCharGeneral() {
	  idCharGeneral = null;
    return;
  }
  
  
  
  /**
   * This method returns the Caracteristicas state of the invertory
   * 
   * @return Vector : Caracteristicas state of the inventory
   */
  public Vector getCaracteristicas() {
    // Returns the live vector, not a copy, so adding to or removing from it changes this object.
    return caracteristicas;
  }

  /**
   * This method sets the Caracteristicas state of the invertory
   * 
   * @param pCaracteristicas :
   *          Caracteristicas state of the inventory
   * @return void
   */
  public void setCaracteristicas(Vector pCaracteristicas) {
    // Stores the given reference as is; passing null makes getCaracteristicas return null.
    caracteristicas = pCaracteristicas;
    return;
  }

  /**
   * This method returns the CaracteristicasG state of the invertory
   * 
   * @return Vector : CaracteristicasG state of the inventory
   */
  public Vector getCaracteristicasG() {
    // There is no setter, so the vector changes only through the constructor or through this
    // returned reference.
    return caracteristicasG;
  }
  
  /**
   * This method returns the list of ids
   * 
   * @return Vector : list of ids
   */
  public Vector getLstId() {
	    return lstId;
	}

  /**
	 * This method sets the list of ids
	 * 
	 * @param pLstId :
	 *          list of ids
	 * @return void
	 */
	 public void setLstId(Vector pLstId) {
	    // Stores the reference as is. The element constructor passes vectors it built locally, so
	    // the request's own lists are not shared.
	    lstId = pLstId;
	    return;
	 }
	
	 /**
	  * This method returns the list of general characteristics
	  * 
	  * @return Vector : list of general characteristics
	  */
	 public Vector getLstGenCharact() {
	    return lstGenCharact;
	 }
	
	 /**
	   * This method sets the list of general characteristics
	   * 
	   * @param pLstGenCharact :
	   *          list of general characteristics
	   * @return void
	   */
	  public void setLstGenCharact(Vector pLstGenCharact) {
	     lstGenCharact = pLstGenCharact;
	     return;
	  }
	  
	  /**
	   * This method returns the list of technical characteristics
	   * 
	   * @return Vector : list of technical characteristics
	   */
	  public Vector getLstTechCharact() {
	     return lstTechCharact;
	  }
	
	  /**
	    * This method sets the list of technical characteristics
	    * 
	    * @param pLstTechCharact :
	    *          list of technical characteristics
	    * @return void
	    */
	   public void setLstTechCharact(Vector pLstTechCharact) {
	      lstTechCharact = pLstTechCharact;
	      return;
	   }
  
  
  
  /**
   * This class holds the data of a characteristic, the class has his
   * respective temporary methods
   */
  public class Caracteristica {
    /**
     * Each field starts as "" and is set to null by its setNull method when the request lacks it.
     * The constructors fill either idRest and name or idCharact, never all three.
     */
    private String idRest = "";

    private String idCharact = "";

    private String val = "";

    private String name = "";

    private String valFrom = "";

    private String valTo = "";

    /**
     * This method returns the idCharact
     * 
     * @return String : name of idCharact
     */
    public String getIdCharact() {
      return idCharact;
    }

    /***
     * This method sets the idCharact
     * 
     * @param pIdCharact :
     *          idCharact
     * @return void
     */
    public void setIdCharact(String pIdCharact) {
      idCharact = pIdCharact;
      return;
    }

    /**
     * This method sets the default value (null) for idCharact
     * 
     * @return void
     */
    public void setNullIdCharact() {
      idCharact = null;
      return;
    }

    /**
     * This method returns the idRest of the class Caracteristica
     * 
     * @return String : name of the idRest
     */
    public String getIdRest() {
      return idRest;
    }

    /**
     * This method returns the val of the class Caracteristica
     * 
     * @return String : name of the val
     */
    public String getVal() {
      return val;
    }

    /***
     * This method sets the idRest of the class Caracteristica
     * 
     * @param pIdRest :
     *          idRest
     * @return void
     */
    public void setIdRest(String pIdRest) {
      idRest = pIdRest;
      return;
    }

    /***
     * This method sets the Val of the class Caracteristica
     * 
     * @param pVal :
     *          val
     * @return void
     */
    public void setVal(String pVal) {
      val = pVal;
      return;
    }

    /**
     * This method sets the default value (null) for idRest
     * 
     * @return void
     */
    public void setNullIdRest() {
      idRest = null;
      return;
    }

    /**
     * This method sets the default value (null) for val
     * 
     * @return void
     */
    public void setNullVal() {
      val = null;
      return;
    }

    /**
     * This method returns the name of the class Caracteristica
     * 
     * @return String : name of the name
     */
    public String getName() {
      return name;
    }

    /***
     * This method sets the name of the class Caracteristica
     * 
     * @param pName :
     *          name
     * @return void
     */
    public void setName(String pName) {
      name = pName;
      return;
    }

    /**
     * This method sets the default value (null) for name
     * 
     * @return void
     */
    public void setNullName() {
      name = null;
      return;
    }

    /**
     * This method returns the valFrom of the class Caracteristica
     * 
     * @return String : valFrom of the Val
     */
    public String getValFrom() {
      return valFrom;
    }

    /***
     * This method sets the valFrom of the class Caracteristica
     * 
     * @param pValFrom :
     *          valFrom
     * @return void
     */
    public void setValFrom(String pValFrom) {
      valFrom = pValFrom;
      return;
    }

    /**
     * This method sets the default value (null) for valFrom
     * 
     * @return void
     */
    public void setNullValFrom() {
      valFrom = null;
      return;
    }

    /**
     * This method returns the valTo of the class Caracteristica
     * 
     * @return String : valTo
     */
    public String getValTo() {
      return valTo;
    }

    /***
     * This method sets the valTo of the class Caracteristica
     * 
     * @param pValTo :
     *          valTo
     * @return void
     */
    public void setValTo(String pValTo) {
      valTo = pValTo;
      return;
    }

    /**
     * This method sets the default value (null) for valTo
     * 
     * @return void
     */
    public void setNullValTo() {
      valTo = null;
      return;
    }

  }

  /**
   * This method returns the object Caracteristica
   * 
   * @return Caracteristica : Caracteristica
   */
  public Caracteristica getCaracteristica() {
    // Caracteristica is an inner class, so code outside needs an instance of this class to create
    // one. Every call returns a fresh object with all fields "", never an element of
    // caracteristicas.
    return new Caracteristica();
  }

  
  /**
   * This class has two objects, idCharGeneral and charValueGeneral, the class
   * has his respective temporary methods
   */
  public class CaractGeneral{
   /**
    * Both fields start as "" and become null only when the request entry lacks them.
    */
   private String idCharGeneral = "";
   private String charValueGeneral = "";
    
   /**
    * This method returns the IdCharGeneral of the class CaractGeneral
    * 
    * @return String : name of the idCharGeneral
    */
   public String getIdCharGeneral() {
     return idCharGeneral;
   }
   
   /**
    * This method returns the CharValueGeneral of the class CaractGeneral
    * 
    * @return String : name of the charValueGeneral
    */
   public String getCharValueGeneral() {
     return charValueGeneral;
   }
   
   /**
    * This method sets the IdCharGeneral of the class CaractGeneral
    * 
    * @param pIdCharGeneral :
    *          idCharGeneral
    * @return void
    */
   public void setIdCharGeneral(String pIdCharGeneral) {
     this.idCharGeneral = pIdCharGeneral;
     return;
   }
   
   /**
    * This method sets the CharValueGeneral of the class CaractGeneral
    * 
    * @param pCharValueGeneral :
    *          charValueGeneral
    * @return void
    */
   public void setCharValueGeneral(String pCharValueGeneral) {
     charValueGeneral = pCharValueGeneral;
     return;
   }
   
   
   /**
    * This method sets the default value (null) for IdCharGeneral
    * 
    * @return void
    */
   public void setNullIdCharGeneral() {
     this.idCharGeneral = null;
     return;
   }
   
   /**
    * This method sets the default value (null) for  CharValueGeneral
    * 
    * @return void
    */
   public void setNullCharValueGeneral() {
     this.charValueGeneral = null;
     return;
   }
     
  }
  
  
  
  /**
   * This class holds the data of a technical characteristic, the class has his
   * respective temporary methods
   */
  public class CaractTecnica {
    private String idCharact = "";

    private String charactValue = "";

    private String valueFrom = "";

    private String valueTo = "";

    /**
     * This method returns the idCharact
     * 
     * @return String : name of idCharact
     */
    public String getIdCharact() {
      return idCharact;
    }

    /**
     * This method returns the charactValue
     * 
     * @return String : charactValue
     */
    public String getVal() {
      return charactValue;
    }

    /***
     * This method sets the idCharact
     * 
     * @param pIdCharact :
     *          idCharact
     * @return void
     */
    public void setIdCharact(String pIdCharact) {
      idCharact = pIdCharact;
      return;
    }

    /***
     * This method sets the charactValue
     * 
     * @param pCharactValue :
     *          charactValue
     * @return void
     */
    public void setCharactValue(String pCharactValue) {
      charactValue = pCharactValue;
      return;
    }

    /**
     * This method sets the default value (null) for idCharact
     * 
     * @return void
     */
    public void setNullIdCharact() {
      idCharact = null;
      return;
    }

    /**
     * This method sets the default value (null) for CharactValue
     * 
     * @return void
     */
    public void setNullCharactValue() {
      charactValue = null;
      return;
    }

    /**
     * This method returns the valueFrom
     * 
     * @return String : name of valueFrom
     */
    public String getValFrom() {
      return valueFrom;
    }

    /***
     * This method sets the valueFrom
     * 
     * @param pValueFrom :
     *          valFrom
     * @return void
     */
    public void setValueFrom(String pValueFrom) {
      valueFrom = pValueFrom;
      return;
    }

    /**
     * This method sets the default value (null) for valueFrom
     * 
     * @return void
     */
    public void setNullValueFrom() {
      valueFrom = null;
      return;
    }

    /**
     * This method returns the valueTo
     * 
     * @return String : name of valueTo
     */
    public String getValTo() {
      return valueTo;
    }

    /***
     * This method sets the valueTo
     * 
     * @param pValueTo :
     *          valTo
     * @return void
     */
    public void setValueTo(String pValueTo) {
      valueTo = pValueTo;
      return;
    }

    /**
     * This method sets the default value (null) for valueTo
     * 
     * @return void
     */
    public void setNullValueTo() {
      valueTo = null;
      return;
    }

  }

  /**
   * This method validates the path data.
   * 
   * @param errorBundle
   *          key for error messages to take in resourcebundle operation
   *          validateHierarchicalPathData(errorBundle)
   * @return boolean : if the validation is correct then it returns true < br >
   *         return false
   */
  public boolean validateHierarchicalPathData(ResourceBundle errorBundle)
      throws BusinessRuleException {

    long lCodType = 0;
    long lValue = 0;

    // errorBundle is cast to CenBdiResourceBundle only when an error message is built. Any other
    // ResourceBundle works while the data is valid but ends in a ClassCastException on the first
    // failure.
    try {
      // Both identifType failures carry code -100, while every later failure in this method
      // carries 100, so the sign of the code separates type-code errors from the rest.
      if (identifType == null) {
        Object[] errores = { ((CenBdiResourceBundle) errorBundle)
            .getString("IdentificationCodeType") };
        throw new BusinessRuleException(((CenBdiResourceBundle) errorBundle)
            .getString("ConceptIsEmptyInWorkClass", errores), -100);
      } else {
        // Long.valueOf does not trim, so " 3" or "3 " is reported as not a number, just like
        // "abc".
        lCodType = Long.valueOf(identifType).longValue();
      }
    } catch (NumberFormatException e) {
      Object[] errores = { ((CenBdiResourceBundle) errorBundle)
          .getString("IdentificationCodeType") };
      throw new BusinessRuleException(((CenBdiResourceBundle) errorBundle)
          .getString("ConceptIsNotANumber", errores), -100);
    }

    try {
      if (tipoInfoRetornada == null) {
        Object[] errores = { ((CenBdiResourceBundle) errorBundle)
            .getString("RequestedInformationType") };
        throw new BusinessRuleException(((CenBdiResourceBundle) errorBundle)
            .getString("ConceptIsEmptyInWorkClass", errores), 100);
      } else {
        lValue = Long.valueOf(tipoInfoRetornada).longValue();

        // Only 1 to 4 and 11 to 14 are accepted. For example "5" or "10" fails with
        // ConceptValueNotAllowed, while "x" fails with ConceptIsNotANumber.
        if (lValue != 1 && lValue != 2 && lValue != 3 && lValue != 4
            && lValue != 11 && lValue != 12 && lValue != 13 && lValue != 14) {
          Object[] errores = { ((CenBdiResourceBundle) errorBundle)
              .getString("RequestedInformationType") };
          throw new BusinessRuleException(((CenBdiResourceBundle) errorBundle)
              .getString("ConceptValueNotAllowed", errores), 100);
        }
      }
    } catch (NumberFormatException e) {
      Object[] errores = { ((CenBdiResourceBundle) errorBundle)
          .getString("RequestedInformationType") };
      throw new BusinessRuleException(((CenBdiResourceBundle) errorBundle)
          .getString("ConceptIsNotANumber", errores), 100);
    }

    // The first node is checked before the type code is range-checked. A request with type 7 and
    // an empty first node therefore reports the empty node, not the bad type. Empty means null or
    // exactly "", so a value of spaces passes this test.
    if (valNodo1 == null || valNodo1.equals("")) {
      Object[] errores = { ((CenBdiResourceBundle) errorBundle)
          .getString("FirstNodeValue") };
      throw new BusinessRuleException(((CenBdiResourceBundle) errorBundle)
          .getString("ConceptIsEmptyInWorkClass", errores), 100);
    } else {
      // Types 1 and 2 need a numeric company but accept any non-empty first node text. The parsed
      // company only proves it is a number and is then discarded.
      if (lCodType == 1 || lCodType == 2) {

        try {
          if (company == null) {
            Object[] errores = { ((CenBdiResourceBundle) errorBundle)
                .getString("CompanyId") };
            throw new BusinessRuleException(((CenBdiResourceBundle) errorBundle)
                .getString("ConceptIsEmptyInWorkClass", errores), 100);
          } else {
            lValue = Long.valueOf(company).longValue();
          }
        } catch (NumberFormatException e) {
          Object[] errores = { ((CenBdiResourceBundle) errorBundle)
              .getString("CompanyId") };
          throw new BusinessRuleException(((CenBdiResourceBundle) errorBundle)
              .getString("ConceptIsNotANumber", errores), 100);
        }

      } else if (lCodType == 3 || lCodType == 4) {
        try {
          // Types 3 and 4 need a numeric first node and never look at company.
          lValue = Long.valueOf(valNodo1).longValue();
        } catch (NumberFormatException e) {
          Object[] errores = { ((CenBdiResourceBundle) errorBundle)
              .getString("FirstNodeValue") };
          throw new BusinessRuleException(((CenBdiResourceBundle) errorBundle)
              .getString("ConceptIsNotANumber", errores), 100);
        }

        try {
          // A second node that is null or only whitespace is accepted as absent. Any other value
          // must parse as a long. The blank test trims the value but the parse does not, so " 7 "
          // is reported as not a number.
          if (valNodo2 == null || valNodo2.trim().equals("")) {

          } else {
            lValue = Long.valueOf(valNodo2).longValue();
          }
        } catch (NumberFormatException e) {
          Object[] errores = { ((CenBdiResourceBundle) errorBundle)
              .getString("SecondNodeValue") };
          throw new BusinessRuleException(((CenBdiResourceBundle) errorBundle)
              .getString("ConceptIsNotANumber", errores), 100);
        }

      } else {
        // Every other type is rejected here, including 0, which validateRefNode accepts.
        Object[] errores = { ((CenBdiResourceBundle) errorBundle)
            .getString("IdentificationCodeType") };
        throw new BusinessRuleException(((CenBdiResourceBundle) errorBundle)
            .getString("ConceptValueNotAllowed", errores), 100);
      }
    }
    // The method either returns true or throws; it never returns false.
    return true;
  }

  /**
   * This method validates the ref nodes.
   * 
   * @return boolean : if the validation is correct then it returns true < br >
   *         return false
   */
  public boolean validateRefNode() {
    // Unlike validateHierarchicalPathData, this check never throws on bad numbers. Every failed
    // parse ends in the catch below and yields false.
    int iRefNodeType = 0;
    long lTempNumber = 0;

    try {
      // Company is required and must be numeric for every node type, type 0 included. The parsed
      // value is only a check and is discarded.
      if (company == null || company.equals("")) {
        return false;
      } else {
        lTempNumber = Long.valueOf(company).longValue();
      }

      if (identifType == null || identifType.equals("")) {
        return false;
      } else {
        // identifType is parsed as an int here but as a long in validateHierarchicalPathData. A
        // value such as "3000000000" therefore gives false here, and negative values fall to the
        // default branch.
        iRefNodeType = Integer.valueOf(identifType).intValue();
      }

      switch (iRefNodeType) {
      case 0:
        // Type 0 needs no identif at all.
        return true;

      case 1:
      case 2:
        // Types 1 and 2 accept any identif other than null or exactly "", so a single space
        // passes.
        if (identif == null || identif.equals("")) {
          return false;
        } else {
          return true;
        }

      case 3:
      case 4:
        // these node types need a numeric identif
        if (identif == null || identif.equals("")) {
          return false;
        } else {
          // identif is parsed only to prove it is a long. A value such as "A1" makes the method
          // return false through the catch.
          lTempNumber = Long.valueOf(identif).longValue();
          return true;
        }

      default:
        return false;
      }
    } catch (NumberFormatException e) {
      return false;
    }
  }

  /**
   * This method validates the filter data.
   * 
   * @return boolean : if the validation is correct then it returns true < br >
   *         return false
   */
  public boolean validateFilterData() {
    return true;
  }

  /**
   * This method validates the Characteristics.
   * 
   * @return boolean : if the validation is correct then it returns true < br >
   *         return false
   */
  public boolean validateCharacteristicsData() {
    // functionality not implemented

    return true;
  }

}
