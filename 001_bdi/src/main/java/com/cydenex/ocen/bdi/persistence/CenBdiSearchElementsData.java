package com.cydenex.ocen.bdi.persistence;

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
 * DATA: Clase que contiene los datos con los que se podra obtener la informacion
 * de los elementos generales de los inventarios de las compañias.
 *
 */
public class CenBdiSearchElementsData
{

  //valores InventoryArgs
  private String typeElement = "";
  /**
   * Every String field starts as "", while the constructors write null when the request holds
   * null. So "" marks a field the chosen constructor never touched, and null marks one the request
   * sent as null. Each constructor fills only its own subset of fields.
   */
  private String codFuntional = "";
  private String funtionalParent ="";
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
  private String situation = "";
  private String observations = "";
  private String codSpecialLocation = "";
  private String sequentialElements = "";
  private String deletedSt = "";
  private String activeSt = "";
  private String inventorySt = "";
  private String functionalSt = "";
  private String identifType = "";
  private String identif = "";
  private String company = "";   
  private String tipoInfoRetornada = "";
  private String elementTable = "";
  private String valNodo1="";
  private String valNodo2="";
  private String caractName="";
  private String idCharGeneral="";
  /**
   * Unlike the other String fields, showMessage starts as null rather than "".
   */
  private String showMessage = null;

  /**
   * caracteristicas holds Caracteristica entries from the inventory constructor and the
   * general-search constructor. caracteristicasG holds CaractGeneral entries and is filled only by
   * the general-search constructor.
   */
  private Vector caracteristicas = new Vector();
  private Vector caracteristicasG = new Vector();
  /**
   * The three lst vectors are filled only by the ICharactOfElementInRequest constructor, which
   * replaces them with new vectors. Under every other constructor they stay empty.
   */
  private Vector lstId = new Vector();
  private Vector lstGenCharact = new Vector();
  private Vector lstTechCharact = new Vector();

  /**
   * This stays null unless a constructor assigns Log.getInstance(). The no-argument constructor
   * and the ICharactOfElementInRequest constructor never assign it, so a trace call made on an
   * object built by them throws NullPointerException.
   */
  Log logInstance = null;

/**
 * Contstructor vacio
 */
public CenBdiSearchElementsData()
  {
  }



/**
 * Constructor con parametros
 * @param slice: IInventoryRequest que contiene los valores asignados a los
 * DATOS GENERALES de la bdi para poder asignarselos a la clase data.
 */
public CenBdiSearchElementsData (IInventoryRequest slice) throws InvalidRequest
  {
    // This builds the object from the general data block and the technical list of an inventory
    // request. Each field follows the same rule: null in the request becomes null here, and any
    // other value is copied as is. Each trace line reads the request again rather than the field
    // just set.
    logInstance = Log.getInstance();
    if ( slice.getDataGeneral().getTypeElement() == null )
        this.setNullTypeElement();
    else this.setTypeElement(slice.getDataGeneral().getTypeElement());
    logInstance.trace("DATA: TIPO DE ELEMENTO: "+slice.getDataGeneral().getTypeElement());

    if ( slice.getDataGeneral().getCodFuntional() == null )
        this.setNullCodFuntional();
    else this.setCodFuntional(slice.getDataGeneral().getCodFuntional());
    logInstance.trace("DATA: CODIGO_FUNCIONAL: "+slice.getDataGeneral().getCodFuntional());

    if ( slice.getDataGeneral().getFuntionalParent() == null )
        this.setNullFuntionalParent();
    else this.setFuntionalParent(slice.getDataGeneral().getFuntionalParent());
    logInstance.trace("DATA: CODIGO_FUNCIONAL_PADRE: "+slice.getDataGeneral().getFuntionalParent());

    if ( slice.getDataGeneral().getSequentialCompany() == null )
        this.setNullSequentialCompany();
    else this.setSequentialCompany(slice.getDataGeneral().getSequentialCompany());
    logInstance.trace("DATA: SECUENCIAL_COMPANIA :"+slice.getDataGeneral().getSequentialCompany());


    if ( slice.getDataGeneral().getNameFuntional() == null )
        this.setNullNameFuntional();
    else this.setNameFuntional(slice.getDataGeneral().getNameFuntional());
    logInstance.trace("DATA: NOMBRE_FUNCIONAL: "+slice.getDataGeneral().getNameFuntional());

    if ( slice.getDataGeneral().getCodElementType() == null )
        this.setNullCodElementType();
    else this.setCodElementType(slice.getDataGeneral().getCodElementType());
    logInstance.trace("DATA: COD_TIPO_ELEMENTO: "+slice.getDataGeneral().getCodElementType());


    if ( slice.getDataGeneral().getItemF() == null )
        this.setNullItemF();
    else this.setItemF(slice.getDataGeneral().getItemF());
    logInstance.trace("DATA: ITEM_F: "+slice.getDataGeneral().getItemF());

    if ( slice.getDataGeneral().getItem() == null )
        this.setNullItem();
    else this.setItem(slice.getDataGeneral().getItem());
    logInstance.trace("DATA: ITEM: "+slice.getDataGeneral().getItem());

    if ( slice.getDataGeneral().getNumLevel() == null )
        this.setNullNumLevel();
    else this.setNumLevel(slice.getDataGeneral().getNumLevel());
    logInstance.trace("DATA: NUMERONIVEL: "+slice.getDataGeneral().getNumLevel());

    if ( slice.getDataGeneral().getCodInventory() == null )
        this.setNullCodInventory();
    else this.setCodInventory(slice.getDataGeneral().getCodInventory());
    logInstance.trace("DATA: CODIGO_INVENTARIO: "+slice.getDataGeneral().getCodInventory());

    if ( slice.getDataGeneral().getNameInventory() == null )
        this.setNullNameInventory();
    else this.setNameInventory(slice.getDataGeneral().getNameInventory());
    logInstance.trace("DATA: NOMBRE_INVENTARIO: "+slice.getDataGeneral().getNameInventory());

    if ( slice.getDataGeneral().getSequentialInventory() == null )
        this.setNullSequentialInventory();
    else this.setSequentialInventory(slice.getDataGeneral().getSequentialInventory());
    logInstance.trace("DATA: ID_SECUENCIAL_INVENTARIO: "+slice.getDataGeneral().getSequentialInventory());

    if ( slice.getDataGeneral().getMaker() == null )
        this.setNullMaker();
    else this.setMaker(slice.getDataGeneral().getMaker());
    logInstance.trace("DATA: FABRICANTE: "+slice.getDataGeneral().getMaker());

    if ( slice.getDataGeneral().getMark() == null )
        this.setNullMark();
    else this.setMark(slice.getDataGeneral().getMark());
    logInstance.trace("DATA: MARCA: "+slice.getDataGeneral().getMark());

    if ( slice.getDataGeneral().getModel() == null )
        this.setNullModel();
    else this.setModel(slice.getDataGeneral().getModel());
    logInstance.trace("DATA: MODELO: "+slice.getDataGeneral().getModel());

    if ( slice.getDataGeneral().getNumSerial() == null )
        this.setNullNumSerial();
    else this.setNumSerial(slice.getDataGeneral().getNumSerial());
    logInstance.trace("DATA: NUMERO_SERIE: "+slice.getDataGeneral().getNumSerial());

    if ( slice.getDataGeneral().getClassElement() == null )
        this.setNullClassElement();
    else this.setClassElement(slice.getDataGeneral().getClassElement());
    logInstance.trace("DATA CLASE_ELEMENTO: "+slice.getDataGeneral().getClassElement());

    if ( slice.getDataGeneral().getCodBar() == null )
        this.setNullCodBar();
    else this.setCodBar(slice.getDataGeneral().getCodBar());
    logInstance.trace("DATA: CODIGO_BARRAS: "+slice.getDataGeneral().getCodBar());

    if ( slice.getDataGeneral().getObservations() == null )
        this.setNullObservations();
    else this.setObservations(slice.getDataGeneral().getObservations());
    logInstance.trace("DATA: OBSERVACIONES: "+slice.getDataGeneral().getObservations());


    if ( slice.getDataGeneral().getCodSpecialLocation() == null )
        this.setNullCodSpecialLocation();
    else this.setCodSpecialLocation(slice.getDataGeneral().getCodSpecialLocation());
    logInstance.trace("DATA COD_UBICACION_SPECIAL: "+slice.getDataGeneral().getCodSpecialLocation());

    if ( slice.getDataGeneral().getDeletedSt() == null )
        this.setNullDeletedSt();
    else this.setDeletedSt(slice.getDataGeneral().getDeletedSt());
    logInstance.trace("DATA DELETED_ST: "+slice.getDataGeneral().getDeletedSt());

    if ( slice.getDataGeneral().getActiveSt() == null )
        this.setNullActiveSt();
    else this.setActiveSt(slice.getDataGeneral().getActiveSt());
    logInstance.trace("DATA ACTIVE_ST: "+slice.getDataGeneral().getActiveSt());

    if ( slice.getDataGeneral().getInventorySt() == null )
        this.setNullInventorySt();
    else this.setInventorySt(slice.getDataGeneral().getInventorySt());
    logInstance.trace("DATA INVENTORY_ST: "+slice.getDataGeneral().getInventorySt());

    if ( slice.getDataGeneral().getFunctionalSt() == null )
        this.setNullFunctionalSt();
    else this.setFunctionalSt(slice.getDataGeneral().getFunctionalSt());
    logInstance.trace("DATA FUNCTIONAL_ST: "+slice.getDataGeneral().getFunctionalSt());

    if ( slice.getDataGeneral().getSequentialElements() == null )
        this.setNullSequentialElements();
    else this.setSequentialElements(slice.getDataGeneral().getSequentialElements());
    
    if ( slice.getDataGeneral().getIndentifType() == null )
        this.setNullIdentifType();
    else this.setIdentifType(slice.getDataGeneral().getIndentifType());
    logInstance.trace("DATA: TIPO IDENT: "+slice.getDataGeneral().getIndentifType());

    if ( slice.getDataGeneral().getIndentif() == null )
        this.setNullIdentif();
    else this.setIdentif(slice.getDataGeneral().getIndentif());  
    logInstance.trace("DATA:IDENT: "+slice.getDataGeneral().getIndentif());

    if ( slice.getDataGeneral().getCompany() == null )
        this.setNullCompany();
    else this.setCompany(slice.getDataGeneral().getCompany());
    logInstance.trace("DATA:COMPANY: "+slice.getDataGeneral().getCompany());

    if ( slice.getDataGeneral().getTypeInfoRetornada() == null )
        this.setNullTipoInfoRetornada();
    else this.setTipoInfoRetornada(slice.getDataGeneral().getTypeInfoRetornada());

    if ( slice.getDataGeneral().getElementTable() == null )
        this.setNullElementTable();
    else this.setElementTable(slice.getDataGeneral().getElementTable());
    logInstance.trace("DATA.TABLA_ELEMENTO: "+slice.getDataGeneral().getElementTable());

    Caracteristica caracter = null;
    // One Caracteristica is added per technical entry, in request order, and zero entries leave
    // caracteristicas empty. idRest, val, name, valFrom and valTo are set, while idCharact keeps
    // its "" default.
    for (int i = 0;i<slice.getDataTechnicalCount();i++)
      {
        // Caracteristica is an inner, non-static class, so each entry is created bound to this
        // instance.
        caracter = new Caracteristica();

        if ( slice.getDataTechnical(i).getIdRest() == null )
          caracter.setNullIdRest();
        else caracter.setIdRest(slice.getDataTechnical(i).getIdRest());
        logInstance.trace("DATA ID REST CARACT "+i+" : "+slice.getDataTechnical(i).getIdRest());

        if ( slice.getDataTechnical(i).getCharacteristValue() == null )
          caracter.setNullVal();
        else caracter.setVal(slice.getDataTechnical(i).getCharacteristValue());
        logInstance.trace("DATA: VALUE CARACT "+i+" : "+slice.getDataTechnical(i).getCharacteristValue());

        if ( slice.getDataTechnical(i).getCharacteristName() == null )
          caracter.setNullName();
        else caracter.setName(slice.getDataTechnical(i).getCharacteristName());
        logInstance.trace("DATA: NOMBRE CARACT "+i+" : "+slice.getDataTechnical(i).getCharacteristName());

        if ( slice.getDataTechnical(i).getValueFrom() == null )
          caracter.setNullValFrom();
        else caracter.setValFrom(slice.getDataTechnical(i).getValueFrom());
        logInstance.trace("DATA: VALOR DESDE: "+i+" : "+slice.getDataTechnical(i).getValueFrom());

        if ( slice.getDataTechnical(i).getValueTo() == null )
          caracter.setNullValTo();
        else caracter.setValTo(slice.getDataTechnical(i).getValueTo());
        logInstance.trace("DATA: VALOR HASTA: "+i+" : "+slice.getDataTechnical(i).getValueTo());

        caracteristicas.addElement(caracter);
      }
    logInstance.trace("NOS VAMOS AL HELPER");

  }

  /**
   * Constructor con parametros
   * @param slice: ICriteriosRequest que contiene los valores asignados a los
   * DATOS TIPO de la bdi para poder asignarselos a la clase data.
   */
  public CenBdiSearchElementsData (ICriteriosRequest slice) throws InvalidRequest
  {
    // This copies only identification type, identifier, company, element type and
    // requested-information type. Every other String field keeps "" and all vectors stay empty.
    logInstance = Log.getInstance();
    logInstance.trace("ESTOY EN EL DATA");

    if ( slice.getDatosTipo().getIdentifType() == null )
        this.setNullIdentifType();
    else this.setIdentifType(slice.getDatosTipo().getIdentifType());
    logInstance.trace("DATA:TIPO IDENT: "+slice.getDatosTipo().getIdentifType());

    if ( slice.getDatosTipo().getIdentif() == null )
        this.setNullIdentif();
    else this.setIdentif(slice.getDatosTipo().getIdentif());  
    logInstance.trace("DATA:IDENTIF: "+slice.getDatosTipo().getIdentif());


    if ( slice.getDatosTipo().getCompany() == null )
        this.setNullCompany();
    else this.setCompany(slice.getDatosTipo().getCompany());
    logInstance.trace("DATA:COMPANY: "+slice.getDatosTipo().getCompany());

    if ( slice.getDatosTipo().getTypeElement() == null )
        this.setNullTypeElement();
    else this.setTypeElement(slice.getDatosTipo().getTypeElement());
    logInstance.trace("DATA:TIPOELTO: "+slice.getDatosTipo().getTypeElement());

    if ( slice.getDatosTipo().getTipoInfoRetornada() == null )
        this.setNullTipoInfoRetornada();
    else this.setTipoInfoRetornada(slice.getDatosTipo().getTipoInfoRetornada());
    logInstance.trace("DATA:INFORETORNADA: "+slice.getDatosTipo().getTipoInfoRetornada());
    logInstance.trace("NOS VAMOS AL HELPER");
  }
  /**
   * Constructor con parametros
   * @param slice: IJerarquiaRequest que contiene los valores asignados a los
   * DATOS de la bdi para poder asignarselos a la clase data.
   */
  public CenBdiSearchElementsData (IJerarquiaRequest slice) throws InvalidRequest
  {
    // This fills what validateHierarchicalPathData reads: identification type, both node values,
    // company and requested-information type. identif is not set here and keeps "".
    logInstance = Log.getInstance();

    if ( slice.getDatos().getIdentifType() == null )
        this.setNullIdentifType();
    else this.setIdentifType(slice.getDatos().getIdentifType());
    logInstance.trace("DATA:IDENTIFTYPE: "+slice.getDatos().getIdentifType());

    if ( slice.getDatos().getValNodo1() == null )
        this.setNullValNodo1();
    else this.setValNodo1(slice.getDatos().getValNodo1());
    logInstance.trace("DATA:VALNODO1 : "+slice.getDatos().getValNodo1());

    if ( slice.getDatos().getValNodo2() == null )
        this.setNullValNodo2();
    else this.setValNodo2(slice.getDatos().getValNodo2());
    logInstance.trace("DATA:VALNODO2: "+slice.getDatos().getValNodo2());


    if ( slice.getDatos().getCompany() == null )
        this.setNullCompany();
    else this.setCompany(slice.getDatos().getCompany());
    logInstance.trace("DATA:COMPANIA: "+slice.getDatos().getCompany());


    if ( slice.getDatos().getTipoInfoRetornada() == null )
        this.setNullTipoInfoRetornada();
    else this.setTipoInfoRetornada(slice.getDatos().getTipoInfoRetornada());
    logInstance.trace("DATA:TIPOINFORETORNADA: "+slice.getDatos().getTipoInfoRetornada());

    // Both branches store exactly what the request returns, null included.
    if (slice.getDatos().getShowMessage() != null)
        this.setShowMessage(slice.getDatos().getShowMessage());
    else this.setShowMessage(null);
    logInstance.trace("NOS VAMOS AL HELPER");
  }

  /**
 * Constructor con parametros
 * @param slice: ITechCaractRequest que contiene los valores asignados a los
 * DATOS TECNICOS DE UN INVENTARIO para poder asignarselos a la clase data.
 */
  public CenBdiSearchElementsData (ITechCaractRequest slice) throws InvalidRequest
  {
    // Only the inventory sequential and the characteristic name are taken from this request; all
    // other fields keep their defaults.
    logInstance = Log.getInstance();
    
    if ( slice.getDatos().getSequentialInventory() == null )
        this.setNullSequentialInventory();
    else this.setSequentialInventory(slice.getDatos().getSequentialInventory());
    logInstance.trace("DATA:SECUENCIALINVENTARIO: "+slice.getDatos().getSequentialInventory());

     if ( slice.getDatos().getCaractName() == null )
        this.setNullCaractName();
    else this.setCaractName(slice.getDatos().getCaractName());
    logInstance.trace("DATA:CHARACTNAME: "+slice.getDatos().getCaractName());
 
    
  }
  /**
 * Constructor con parametros
 * @param slice: IGeneralCharactRequest que contiene los valores asignados a los
 * DATOS GENERALES DE UN INVENTARIO para poder asignarselos a la clase data.
 */
  public CenBdiSearchElementsData (IGeneralCharactRequest slice) throws InvalidRequest
  {
    // This copies identification type, identifier, company and the general characteristic id. The
    // characteristic vectors stay empty.
    logInstance = Log.getInstance();

    if ( slice.getDatos().getIdentifType() == null )
        this.setNullIdentifType();
    else this.setIdentifType(slice.getDatos().getIdentifType());
    logInstance.trace("DATA:IDENTIFTYPE: "+slice.getDatos().getIdentifType());

    if ( slice.getDatos().getIdentif() == null )
        this.setNullIdentif();
    else this.setIdentif(slice.getDatos().getIdentif());
    logInstance.trace("DATA:IDENTIF: "+slice.getDatos().getIdentif());

    if ( slice.getDatos().getCompany() == null )
        this.setNullCompany();
    else this.setCompany(slice.getDatos().getCompany());
    logInstance.trace("DATA:COMPANY : "+slice.getDatos().getCompany());
    
    if ( slice.getDatos().getIdCharGeneral() == null )
        this.setNullIdCharGeneral();
    else this.setIdCharGeneral(slice.getDatos().getIdCharGeneral());  
    logInstance.trace("DATA:IDCHARGENERAL: "+slice.getDatos().getIdCharGeneral()+
                       " NOS VAMOS AL HELPER");
    
  }
  
/**
 * Constructor con parametros
 * @param slice: ISearchGeneralRequest que contiene los valores asignados a los
 * DATOS de varios inventarios para poder asignarselos a la clase data.
 */
  public CenBdiSearchElementsData (ISearchGeneralRequest slice) throws InvalidRequest
  {
    // This fills identification type, identifier, company and requested-information type, then
    // both characteristic lists. Company is copied without a trace line.
    logInstance = Log.getInstance();

    if ( slice.getDataRef().getIdentifType() == null )
        this.setNullIdentifType();
    else this.setIdentifType(slice.getDataRef().getIdentifType());
    logInstance.trace("DATA:IDENTIFTYPE: "+slice.getDataRef().getIdentifType());

    if ( slice.getDataRef().getIdentif() == null )
        this.setNullIdentif();
    else this.setIdentif(slice.getDataRef().getIdentif());
    logInstance.trace("DATA:IDENTIF: "+slice.getDataRef().getIdentif());

    if ( slice.getDataRef().getCompany() == null )
        this.setNullCompany();
    else this.setCompany(slice.getDataRef().getCompany());

    if ( slice.getDataRef().getTypeInfoRetornada() == null )
        this.setNullTipoInfoRetornada();
    else this.setTipoInfoRetornada(slice.getDataRef().getTypeInfoRetornada());
    logInstance.trace("DATA: TIPOiNFOrETORNADA: "+ slice.getDataRef().getTypeInfoRetornada());

    CaractGeneral caractGeneral = null;
    // One CaractGeneral is added per general entry, in request order; zero entries leave
    // caracteristicasG empty.
    for (int i = 0;i<slice.getDataGeneralCount();i++)
      {
        caractGeneral = new CaractGeneral();
        if (slice.getDataGeneral(i).getIdCharGeneral()==null)
            caractGeneral.setNullIdCharGeneral();
        else
            caractGeneral.setIdCharGeneral(slice.getDataGeneral(i).getIdCharGeneral());
        logInstance.trace("DATA ID CARACT general "+i+" : "+slice.getDataGeneral(i).getIdCharGeneral());
        if (slice.getDataGeneral(i).getCharValueGeneral()==null)
            caractGeneral.setNullCharValueGeneral();
        else
            caractGeneral.setCharValueGeneral(slice.getDataGeneral(i).
                                              getCharValueGeneral());
        logInstance.trace("DATA: VALUE CARACT general"+i+" : "+
                          slice.getDataGeneral(i).getCharValueGeneral());
        caracteristicasG.addElement(caractGeneral);
    }
    // Technical entries here set idCharact, val, valFrom and valTo, and leave idRest and name at
    // "". They go into the same caracteristicas vector as in the inventory constructor, so which
    // fields are meaningful depends on the constructor that ran.
    Caracteristica caractTecnica = null;
    for (int t = 0;t<slice.getDataTechnicalCount();t++)
      {
        caractTecnica = new Caracteristica();
        if (slice.getDataTechnical(t).getIdCharact()==null)
          caractTecnica.setNullIdCharact();
        else caractTecnica.setIdCharact(slice.getDataTechnical(t).getIdCharact());
        logInstance.trace("DATA ID CARACT tecnica "+t+" : "+
                          slice.getDataTechnical(t).getIdCharact());

        if (slice.getDataTechnical(t).getCharactValue()==null)
            caractTecnica.setNullVal();
        else caractTecnica.setVal(slice.getDataTechnical(t).getCharactValue());
        logInstance.trace("DATA: VALUE CARACT tecnica"+t+" : "+
                          slice.getDataTechnical(t).getCharactValue());


        if (slice.getDataTechnical(t).getValueFrom()==null)
            caractTecnica.setNullValFrom();
        else caractTecnica.setValFrom(slice.getDataTechnical(t).getValueFrom());
        logInstance.trace("DATA: VALOR DESDE CARACT TECNICA: "+
                          slice.getDataTechnical(t).getValueFrom());

        if (slice.getDataTechnical(t).getValueTo()==null)
            caractTecnica.setNullValTo();
        else caractTecnica.setValTo(slice.getDataTechnical(t).getValueTo());
        logInstance.trace("DATA VALOR HASTA CARACT TECNICA: "+
                          slice.getDataTechnical(t).getValueTo());
        caracteristicas.addElement(caractTecnica);
        
      }

    logInstance.trace("NOS VAMOS AL HELPER");
  }
  /**
 * Constructor con parametros
 * @param slice: ICharactOfElementInRequest que contiene los identificadores
 * y las caracteristicas generales y tecnicas a consultar
 * del elemento para poder asignarselos a la clase data.
 */
  public CenBdiSearchElementsData (ICharactOfElementInRequest slice)throws InvalidRequest
  {
    // Each list is copied into a fresh Vector in request order, with duplicates and null entries
    // kept as they come. The copies then replace the vectors created by the field initializers.
    Vector Ids= new Vector();
    Vector GenCharacts=new Vector();
    Vector TechCharacts=new Vector();

    for (int i = 0;i<slice.getIdCount();i++)
    {
      Ids.add(slice.getId(i));
    }
    for (int j = 0;j<slice.getGeneralCharactCount();j++)
    {
      GenCharacts.add(slice.getGeneralCharact(j));
    }
    for (int k = 0;k<slice.getTechnicalCharactCount();k++)
    {
      TechCharacts.add(slice.getTechnicalCharact(k));
    }
    
    this.setLstId(Ids);
    this.setLstGenCharact(GenCharacts);
    this.setLstTechCharact(TechCharacts);
    
    // Type and company arrive as numeric objects and are stored as decimal text through
    // intValue(), so 7 becomes "7". A null value becomes null. All other String fields keep ""
    // under this constructor.
    if (slice.getType()== null)
      this.setNullIdentifType(); 
    else this.setIdentifType(String.valueOf(slice.getType().intValue()));

    if (slice.getIdCompany()== null)
      this.setNullCompany();
    else this.setCompany(String.valueOf(slice.getIdCompany().intValue()));
    
  }


/**
 * Metodo que asigna el valor del parametro _typeElement a la variable typeElement
 * @param _typeElement: el valor que se van a dar al elemento.
 */
  public void setTypeElement(String _typeElement)
  {
    this.typeElement = _typeElement;
  }

/**
 * Metodo que se asigna a typeElement null
 */
  public void setNullTypeElement()
  {
    this.typeElement = null;
  }

/**
 * Metodo que devuelve el contenido de typeElement
 * @return devuelve el contenido de typeElement
 */
  public String getTypeElement()
  {
    return this.typeElement;
  }

/**
 * Metodo que asigna el valor del parametro _codInventory a la variable codInventory
 * @param _codInventory: el valor que se van a dar al elemento.
 */
  public void setCodInventory(String _codInventory)
  {
    this.codInventory = _codInventory;
  }

/**
 * Metodo que se asigna a codInventory null
 */
  public void setNullCodInventory()
  {
    this.codInventory = null;
  }

/**
 * Metodo que devuelve el contenido de codInventory
 * @return devuelve el contenido de codInventory
 */
  public String getCodInventory()
  {
    return this.codInventory;
  }

/**
 * Metodo que asigna el valor del parametro _nameInventory a la variable nameInventory
 * @param _nameInventory: el valor que se van a dar al elemento.
 */
  public void setNameInventory(String _nameInventory)
  {
    this.nameInventory = _nameInventory;
  }

/**
 * Metodo que se asigna a nameInventory null
 */
  public void setNullNameInventory()
  {
    this.nameInventory = null;
  }

/**
 * Metodo que devuelve el contenido de nameInventory
 * @return devuelve el contenido de nameInventory
 */
  public String getNameInventory()
  {
    return this.nameInventory;
  }



/**
 * Metodo que asigna el valor del parametro _item_f a la variable item_f
 * @param _item_f: el valor que se van a dar al elemento.
 */
  public void setItemF(String _item_f)
  {
    this.item_f = _item_f;
  }

/**
 * Metodo que se asigna a item_f null
 */
  public void setNullItemF()
  {
    this.item_f = null;
  }

/**
 * Metodo que devuelve el contenido de item_f
 * @return devuelve el contenido de item_f
 */
  public String getItemF()
  {
    return this.item_f;
  }

/**
 * Metodo que asigna el valor del parametro _item a la variable item
 * @param _item: el valor que se van a dar al elemento.
 */
  public void setItem(String _item)
  {
    this.item = _item;
  }

/**
 * Metodo que se asigna a item null
 */
  public void setNullItem()
  {
    this.item = null;
  }

/**
 * Metodo que devuelve el contenido de item
 * @return devuelve el contenido de item
 */
  public String getItem()
  {
    return this.item;
  }

/**
 * Metodo que asigna el valor del parametro _codFuntional a la variable codFuntional
 * @param _codFuntional: el valor que se van a dar al elemento.
 */
  public void setCodFuntional(String _codFuntional)
  {
    this.codFuntional = _codFuntional;
  }

/**
 * Metodo que se asigna a codFuntional null
 */
  public void setNullCodFuntional()
  {
    this.codFuntional = null;
  }

/**
 * Metodo que devuelve el contenido de codFuntional
 * @return devuelve el contenido de codFuntional
 */
  public String getCodFuntional()
  {
    return this.codFuntional;
  }

/**
 * Metodo que asigna el valor del parametro _funtionalParent a la variable funtionalParent
 * @param _funtionalParent: el valor que se van a dar al elemento.
 */
  public void setFuntionalParent(String _funtionalParent)
  {
    this.funtionalParent = _funtionalParent;
  }

/**
 * Metodo que se asigna a funtionalParent null
 */
  public void setNullFuntionalParent()
  {
    this.funtionalParent = null;
  }
  /**
 * Metodo que devuelve el contenido de funtionalParent
 * @return devuelve el contenido de funtionalParent
 */
  public String getFuntionalParent()
  {
    return this.funtionalParent;
  }

/**
 * Metodo que asigna el valor del parametro _nameFuntional a la variable nameFuntional
 * @param _nameFuntional: el valor que se van a dar al elemento.
 */
  public void setNameFuntional(String _nameFuntional)
  {
    this.nameFuntional = _nameFuntional;
  }

/**
 * Metodo que se asigna a nameFuntional null
 */
  public void setNullNameFuntional()
  {
    this.nameFuntional = null;
  }
  /**
 * Metodo que devuelve el contenido de nameFuntional
 * @return devuelve el contenido de nameFuntional
 */
  public String getNameFuntional()
  {
    return this.nameFuntional;
  }

/**
 * Metodo que asigna el valor del parametro _sequentialElements a la variable sequentialElements
 * @param _sequentialElements: el valor que se van a dar al elemento.
 */
  public void setSequentialElements(String _sequentialElements)
  {
    this.sequentialElements = _sequentialElements;
  }

/**
 * Metodo que se asigna a sequentialElements null
 */
  public void setNullSequentialElements()
  {
    this.sequentialElements = null;
  }

/**
 * Metodo que devuelve el contenido de sequentialElements
 * @return devuelve el contenido de sequentialElements
 */
  public String getSequentialElements()
  {
    return this.sequentialElements;
  }

/**
 * Metodo que asigna el valor del parametro _sequentialCompany a la variable sequentialCompany
 * @param _sequentialCompany: el valor que se van a dar al elemento.
 */
  public void setSequentialCompany(String _sequentialCompany)
  {
    this.sequentialCompany = _sequentialCompany;
  }

/**
 * Metodo que se asigna a sequentialCompany null
 */
  public void setNullSequentialCompany()
  {
    this.sequentialCompany = null;
  }

/**
 * Metodo que devuelve el contenido de sequentialCompany
 * @return devuelve el contenido de sequentialCompany
 */
  public String getSequentialCompany()
  {
    return this.sequentialCompany;
  }


/**
 * Metodo que asigna el valor del parametro _codElementType a la variable codElementType
 * @param _codElementType: el valor que se van a dar al elemento.
 */
  public void setCodElementType(String _codElementType)
  {
    this.codElementType = _codElementType;
  }

/**
 * Metodo que se asigna a codElementType null
 */
  public void setNullCodElementType()
  {
    this.codElementType = null;
  }

/**
 * Metodo que devuelve el contenido de codElementType
 * @return devuelve el contenido de codElementType
 */
  public String getCodElementType()
  {
    return this.codElementType;
  }

/**
 * Metodo que asigna el valor del parametro _sequentialInventory a la variable sequentialInventory
 * @param _sequentialInventory: el valor que se van a dar al elemento.
 */
  public void setSequentialInventory(String _sequentialInventory)
  {
    this.sequentialInventory = _sequentialInventory;
  }

/**
 * Metodo que se asigna a sequentialInventory null
 */
  public void setNullSequentialInventory()
  {
    this.sequentialInventory = null;
  }
  /**
 * Metodo que devuelve el contenido de sequentialInventory
 * @return devuelve el contenido de sequentialInventory
 */
  public String getSequentialInventory()
  {
    return this.sequentialInventory;
  }

/**
 * Metodo que asigna el valor del parametro _maker a la variable maker
 * @param _maker: el valor que se van a dar al elemento.
 */
  public void setMaker(String _maker)
  {
    this.maker = _maker;
  }

/**
 * Metodo que se asigna a maker null
 */
  public void setNullMaker()
  {
    this.maker = null;
  }

/**
 * Metodo que devuelve el contenido de maker
 * @return devuelve el contenido de maker
 */
  public String getMaker()
  {
    return this.maker;
  }

/**
 * Metodo que asigna el valor del parametro _mark a la variable mark
 * @param _mark: el valor que se van a dar al elemento.
 */
  public void setMark(String _mark)
  {
    this.mark = _mark;
  }

/**
 * Metodo que se asigna a mark null
 */
  public void setNullMark()
  {
    this.mark = null;
  }

/**
 * Metodo que devuelve el contenido de mark
 * @return devuelve el contenido de mark
 */
  public String getMark()
  {
    return this.mark;
  }

/**
 * Metodo que asigna el valor del parametro _model a la variable model
 * @param _model: el valor que se van a dar al elemento.
 */
  public void setModel(String _model)
  {
    this.model = _model;
  }

/**
 * Metodo que se asigna a model null
 */
  public void setNullModel()
  {
    this.model = null;
  }

/**
 * Metodo que devuelve el contenido de model
 * @return devuelve el contenido de model
 */
  public String getModel()
  {
    return this.model;
  }

/**
 * Metodo que asigna el valor del parametro _numSerial a la variable numSerial
 * @param _numSerial: el valor que se van a dar al elemento.
 */
  public void setNumSerial(String _numSerial)
  {
    this.numSerial = _numSerial;
  }

/**
 * Metodo que se asigna a numSerial null
 */
  public void setNullNumSerial()
  {
    this.numSerial = null;
  }

/**
 * Metodo que devuelve el contenido de numSerial
 * @return devuelve el contenido de numSerial
 */
  public String getNumSerial()
  {
    return this.numSerial;
  }

/**
 * Metodo que asigna el valor del parametro _classElement a la variable classElement
 * @param _classElement: el valor que se van a dar al elemento.
 */
  public void setClassElement(String _classElement)
  {
    this.classElement = _classElement;
  }

/**
 * Metodo que se asigna a classElement null
 */
  public void setNullClassElement()
  {
    this.classElement = null;
  }
  /**
 * Metodo que devuelve el contenido de classElement
 * @return devuelve el contenido de classElement
 */
  public String getClassElement()
  {
    return this.classElement;
  }

/**
 * Metodo que asigna el valor del parametro _codBar a la variable codBar
 * @param _codBar: el valor que se van a dar al elemento.
 */
  public void setCodBar(String _codBar)
  {
    this.codBar = _codBar;
  }

/**
 * Metodo que se asigna a codBar null
 */
  public void setNullCodBar()
  {
    this.codBar = null;
  }

/**
 * Metodo que devuelve el contenido de codBar
 * @return devuelve el contenido de codBar
 */
  public String getCodBar()
  {
    return this.codBar;
  }

/**
 * Metodo que asigna el valor del parametro _situation a la variable situation
 * @param _situation: el valor que se van a dar al elemento.
 */
  public void setSituation(String _situation)
  {
    this.situation = _situation;
  }

/**
 * Metodo que se asigna a situation null
 */
  public void setNullSituation()
  {
    this.situation = null;
  }
/**
 * Metodo que devuelve el contenido de situation
 * @return devuelve el contenido de situation
 */
  public String getSituation()
  {
    return this.situation;
  }

/**
 * Metodo que asigna el valor del parametro _observations a la variable observations
 * @param _observations: el valor que se van a dar al elemento.
 */
 public void setObservations(String _observations)
  {
    this.observations = _observations;
  }

/**
 * Metodo que se asigna a observations null
 */
  public void setNullObservations()
  {
    this.observations = null;
  }
/**
 * Metodo que devuelve el contenido de observations
 * @return devuelve el contenido de observations
 */
  public String getObservations()
  {
    return this.observations;
  }

/**
 * Metodo que asigna el valor del parametro _codSpecialLocation a la variable codSpecialLocation
 * @param _codSpecialLocation: el valor que se van a dar al elemento.
 */
  public void setCodSpecialLocation(String _codSpecialLocation)
  {
    this.codSpecialLocation = _codSpecialLocation;
  }

/**
 * Metodo que se asigna a codSpecialLocation null
 */
  public void setNullCodSpecialLocation()
  {
    this.codSpecialLocation = null;
  }
/**
 * Metodo que devuelve el contenido de codSpecialLocation
 * @return devuelve el contenido de codSpecialLocation
 */
  public String getCodSpecialLocation()
  {
    return this.codSpecialLocation;
  }

/**
 * Metodo que asigna el valor del parametro _identif a la variable identif
 * @param _identif: el valor que se van a dar al elemento.
 */
  public void setIdentif(String _identif)
  {
    this.identif = _identif;
  }

/**
 * Metodo que se asigna a identif null
 */
  public void setNullIdentif()
  {
    this.identif = null;
  }
/**
 * Metodo que devuelve el contenido de identif
 * @return devuelve el contenido de identif
 */
  public String getIdentif()
  {
    return this.identif;
  }
/**
 * Metodo que asigna el valor del parametro _identifType a la variable identifType
 * @param _identifType: el valor que se van a dar al elemento.
 */
  public void setIdentifType(String _identifType)
  {
    this.identifType = _identifType;
  }
/**
 * Metodo que se asigna a identifType null
 */
  public void setNullIdentifType()
  {
    this.identifType = null;
  }
/**
 * Metodo que devuelve el contenido de identifType
 * @return devuelve el contenido de identifType
 */
  public String getIdentifType()
  {
    return this.identifType;
  }

/**
 * Metodo que asigna el valor del parametro _Company a la variable company
 * @param _Company: el valor que se van a dar al elemento.
 */
  public void setCompany(String _Company)
  {
    this.company = _Company;
  }
/**
 * Metodo que se asigna a company null
 */
  public void setNullCompany()
  {
    this.company = null;
  }
/**
 * Metodo que devuelve el contenido de company
 * @return devuelve el contenido de company
 */
  public String getCompany()
  {
    return this.company;
  }

/**
 * Metodo que asigna el valor del parametro _tipoInfoRetornada a la variable tipoInfoRetornada
 * @param _tipoInfoRetornada: el valor que se van a dar al elemento.
 */
  public void setTipoInfoRetornada(String _tipoInfoRetornada)
  {
    this.tipoInfoRetornada = _tipoInfoRetornada;
  }
/**
 * Metodo que se asigna a tipoInfoRetornada null
 */
  public void setNullTipoInfoRetornada()
  {
    this.tipoInfoRetornada = null;
  }
/**
 * Metodo que devuelve el contenido de tipoInfoRetornada
 * @return devuelve el contenido de tipoInfoRetornada
 */
  public String getTipoInfoRetornada()
  {
    return this.tipoInfoRetornada;
  }

/**
 * Metodo que asigna el valor del parametro _numLevel a la variable numLevel
 * @param _numLevel: el valor que se van a dar al elemento.
 */
  public void setNumLevel(String _numLevel)
  {
    this.numLevel = _numLevel;
  }
/**
 * Metodo que se asigna a numLevel null
 */
  public void setNullNumLevel()
  {
    this.numLevel = null;
  }
/**
 * Metodo que devuelve el contenido de numLevel
 * @return devuelve el contenido de numLevel
 */
  public String getNumLevel()
  {
    return this.numLevel;
  }

  /**
 * Metodo que asigna el valor del parametro _deletedSt a
 * la variable deletedSt
 * @param _deletedSt: el valor que se van a dar al elemento.
 */
  public void setDeletedSt(String _deletedSt)
  {
    this.deletedSt = _deletedSt;
  }
/**
 * Metodo que se asigna a deletedSt null
 */
  public void setNullDeletedSt()
  {
    this.deletedSt = null;
  }
/**
 * Metodo que devuelve el contenido de deletedSt
 * @return devuelve el contenido de deletedSt
 */
  public String getDeletedSt()
  {
    return this.deletedSt;
  }

  /**
 * Metodo que asigna el valor del parametro _activeSt a
 * la variable activeSt
 * @param _activeSt: el valor que se van a dar al elemento.
 */
  public void setActiveSt(String _activeSt)
  {
    this.activeSt = _activeSt;
  }
/**
 * Metodo que se asigna a activeSt null
 */
  public void setNullActiveSt()
  {
    this.activeSt = null;
  }
/**
 * Metodo que devuelve el contenido de activeSt
 * @return devuelve el contenido de activeSt
 */
  public String getActiveSt()
  {
    return this.activeSt;
  }

  /**
 * Metodo que asigna el valor del parametro _inventorySt a
 * la variable inventorySt
 * @param _inventorySt: el valor que se van a dar al elemento.
 */
  public void setInventorySt(String _inventorySt)
  {
    this.inventorySt = _inventorySt;
  }
/**
 * Metodo que se asigna a inventorySt null
 */
  public void setNullInventorySt()
  {
    this.inventorySt = null;
  }
/**
 * Metodo que devuelve el contenido de inventorySt
 * @return devuelve el contenido de inventorySt
 */
  public String getInventorySt()
  {
    return this.inventorySt;
  }

  /**
 * Metodo que asigna el valor del parametro _functionalSt a
 * la variable functionalSt
 * @param _functionalSt: el valor que se van a dar al elemento.
 */
  public void setFunctionalSt(String _functionalSt)
  {
    this.functionalSt = _functionalSt;
  }
/**
 * Metodo que se asigna a functionalSt null
 */
  public void setNullFunctionalSt()
  {
    this.functionalSt = null;
  }
/**
 * Metodo que devuelve el contenido de functionalSt
 * @return devuelve el contenido de functionalSt
 */
  public String getFunctionalSt()
  {
    return this.functionalSt;
  }

  /**
 * Metodo que asigna el valor del parametro _elementTable a
 * la variable elementTable
 * @param _elementTable: el valor que se van a dar al elemento.
 */
  public void setElementTable(String _elementTable)
  {
    this.elementTable = _elementTable;
  }
/**
 * Metodo que se asigna a elementTable null
 */
  public void setNullElementTable()
  {
    this.elementTable = null;
  }
/**
 * Metodo que devuelve el contenido de elementTable
 * @return devuelve el contenido de elementTable
 */
  public String getElementTable()
  {
    return this.elementTable;
  }
/**
 * Metodo que asigna el valor del parametro _valNodo1 a
 * la variable valNodo1
 * @param _valNodo1: el valor que se van a dar al elemento.
 */
  public void setValNodo1(String _valNodo1)
  {
    this.valNodo1 = _valNodo1;
  }
/**
 * Metodo que se asigna a valNodo1 null
 */
  public void setNullValNodo1()
  {
    this.valNodo1 = null;
  }
/**
 * Metodo que devuelve el contenido de valNodo1
 * @return devuelve el contenido de valNodo1
 */
  public String getValNodo1()
  {
    return this.valNodo1;
  }


 /**
 * Metodo que asigna el valor del parametro _valNodo2 a
 * la variable valNodo2
 * @param _valNodo2: el valor que se van a dar al elemento.
 */
  public void setValNodo2(String _valNodo2)
  {
    this.valNodo2 = _valNodo2;
  }
  /**
 * Metodo que se asigna a valNodo2 null
 */
  public void setNullValNodo2()
  {
    this.valNodo2 = null;
  }
  /**
 * Metodo que devuelve el contenido de valNodo2
 * @return devuelve el contenido de valNodo2
 */
  public String getValNodo2()
  {
    return this.valNodo2;
  }
  /**
 * Metodo que asigna el valor del parametro _caractName a la variable caractName
 * @param _caractName: el valor que se van a dar al elemento.
 */
  public void setCaractName(String _caractName)
  {
    this.caractName = _caractName;
  }

/**
 * Metodo que se asigna a caractName null
 */
  public void setNullCaractName()
  {
    this.caractName = null;
  }
  /**
 * Metodo que devuelve el contenido de caractName
 * @return devuelve el contenido de caractName
 */
  public String getCaractName()
  {
    return this.caractName;
  }
  /**
 * Metodo que asigna el valor del parametro _idCharGeneral a la variable idCharGeneral
 * @param _idCharGeneral: el valor que se van a dar al elemento.
 */
  public void setIdCharGeneral(String _idCharGeneral)
  {
    this.idCharGeneral = _idCharGeneral;
  }

/**
 * Metodo que se asigna a idCharGeneral null
 */
  public void setNullIdCharGeneral()
  {
    this.idCharGeneral = null;
  }
  /**
 * Metodo que devuelve el contenido de idCharGeneral
 * @return devuelve el contenido de idCharGeneral
 */
  public String getIdCharGeneral()
  {
    return this.idCharGeneral;
  }

/**
 * Metodo que asigna el valor del parametro _caracteristicas a
 * la variable caracteristicas
 * @param _caracteristicas: el valor que se van a dar al elemento.
 */
  public void setCaracteristicas(Vector _caracteristicas)
  {
    // This stores the caller's Vector without copying it, so later changes through either
    // reference are seen by both.
    this.caracteristicas = _caracteristicas;
  }

/**
 * Metodo que devuelve el contenido de caracteristicas
 * @return devuelve el contenido de caracteristicas
 */
  public Vector getCaracteristicas()
  {
    // This returns the stored Vector itself, so a caller that adds or removes entries changes this
    // object's list.
    return this.caracteristicas;
  }


/**
 * Metodo que devuelve el contenido de caracteristicasG
 * @return devuelve el contenido de caracteristicasG
 */
  public Vector getCaracteristicasG()
  {
    // This returns the live Vector of CaractGeneral entries; changes made by the caller affect
    // this object.
    return this.caracteristicasG;
  }
/**
 * This may return null, which is the default, and it is also what the hierarchy constructor stores
 * when the request holds null.
 */
public String getShowMessage()
  {
      return showMessage;
  }
 /**
  * Null is accepted and stored as is.
  */
 public void setShowMessage(String showMessage)
  {
      this.showMessage=showMessage;
  }
/**
 * Devuelvre un objeto de la clase CenBdiSearchElementsData.Caracteristica
 * @return devuelve un objeto de la clase CenBdiSearchElementsData.Caracteristica
 */
  public Caracteristica getCaracteristica()
  {
    // This returns a new Caracteristica whose fields are all "". It is not added to
    // caracteristicas. Because the inner class needs an enclosing instance, this gives outside
    // code a way to create one from an existing object.
    return new Caracteristica();
  }
/**
 * Clase que contiene datos sobre las caracteristicas que
 * posteriormente se utilizaran en el filtro de las consultas
 */
  public class Caracteristica
  {
    /**
     * These fields start as "" and become null only through the setNull methods. The inventory
     * constructor sets idRest and name, while the general-search constructor sets idCharact
     * instead.
     */
    private String  idRest="";
    private String  idCharact="";
    private String val="";
    private String name="";
    private String  valFrom="";
    private String  valTo="";


/**
 * Metodo que devuelve el contenido del atributo idCharact
 * @return devuelve el contenido de idCharact
 */
    public String getIdCharact()
    {
      return this.idCharact;
    }

/**
 * Metodo que asigna a la variable idCharact el valor del parametro _idCharact
 * @param _idCharact valor a dar al idCharact
 */
    public void setIdCharact(String _idCharact)
    {
      this.idCharact = _idCharact;
    }

/**
 * Metodo que se asigna a idCharact null
 */
    public void setNullIdCharact()
    {
      this.idCharact = null;
    }

/**
 * Metodo que devuelve el contenido de idRest
 * @return devuelve el contenido de idRest
 */
    public String getIdRest()
    {
      return this.idRest;
    }
  /**
 * Metodo que devuelve el contenido de val
 * @return devuelve el contenido de val
 */
    public String getVal()
    {
      return this.val;
    }
/**
 * Metodo que asigna al atributo idRest el valor del parametro _idRest
 * @param _idRest valor a dar al idRest
 */
    public void setIdRest(String _idRest)
    {
      this.idRest = _idRest;
    }

/**
 * Metodo que asigna al atributo _val el valor del parametro _val
 * @param _val valor a dar al Val
 */
    public void setVal(String _val)
    {
      this.val = _val;
    }

/**
 * Metodo que se asigna a idRest null
 */
    public void setNullIdRest()
    {
      this.idRest = null;
    }

/**
 * Metodo que se asigna a val null
 */
    public void setNullVal()
    {
      this.val = null;
    }

/**
 * Metodo que devuelve el contenido de name
 * @return devuelve el contenido de name
 */
    public String getName()
    {
      return this.name;
    }

/**
 * Metodo que asigna al atributo _name el valor del parametro _name
 * @param _name valor a dar al name
 */
    public void setName(String _name)
    {
      this.name = _name;
    }

/**
 * Metodo que se asigna a name null
 */
    public void setNullName()
    {
      this.name = null;
    }

/**
 * Metodo que devuelve el contenido de valFrom
 * @return devuelve el contenido de valFrom
 */
    public String getValFrom()
    {
      return this.valFrom;
    }

/**
 * Metodo que asigna al atributo _valFrom el valor del parametro _valFrom
 * @param _valFrom valor a dar al valFrom
 */
    public void setValFrom(String _valFrom)
    {
      this.valFrom = _valFrom;
    }

/**
 * Metodo que se asigna a valFrom null
 */
    public void setNullValFrom()
    {
      this.valFrom = null;
    }

/**
 * Metodo que devuelve el contenido de valTo
 * @return devuelve el contenido de valTo
 */
    public String getValTo()
    {
      return this.valTo;
    }

/**
 * Metodo que asigna al atributo _valTo el valor del parametro _valTo
 * @param _valTo valor a dar al valTo
 */
    public void setValTo(String _valTo)
    {
      this.valTo = _valTo;
    }

/**
 * Metodo que se asigna a valTo null
 */
    public void setNullValTo()
    {
      this.valTo = null;
    }
  } //Fin de la clase Caracteristica



/**
 * CaractGeneral: Clase que contiene datos sobre las caracteristicas generales que
 * posteriormente se utilizaran en el filtro de las consultas
 */
 public class CaractGeneral
  {
    /**
     * Both fields start as "" and become null only through the setNull methods, when the
     * general-search request holds null.
     */
    private String  idCharGeneral="";
    private String charValueGeneral="";



/**
 * Metodo que devuelve el contenido del atributo idCharGeneral
 * @return devuelve el contenido de idCharGeneral
 */
    public String getIdCharGeneral()
    {
      return this.idCharGeneral;
    }
/**
 * Metodo que devuelve el contenido del atributo charValueGeneral
 * @return devuelve el contenido de charValueGeneral
 */
    public String getCharValueGeneral()
    {
      return this.charValueGeneral;
    }
/**
 * Metodo que asigna a la variable idCharGeneral el valor del parametro _idCharGeneral
 * @param _idCharGeneral valor a dar al idCharGeneral
 */
    public void setIdCharGeneral(String _idCharGeneral)
    {
      this.idCharGeneral = _idCharGeneral;
    }
/**
 * Metodo que asigna a la variable charValueGeneral el valor del parametro _charValueGeneral
 * @param _charValueGeneral valor a dar al charValueGeneral
 */
    public void setCharValueGeneral(String _charValueGeneral)
    {
      this.charValueGeneral = _charValueGeneral;
    }


/**
 * Metodo que se asigna a idCharGeneral null
 */
    public void setNullIdCharGeneral()
    {
      this.idCharGeneral = null;
    }
/**
 * Metodo que se asigna a charValueGeneral null
 */

    public void setNullCharValueGeneral()
    {
      this.charValueGeneral = null;
    }
  } //Fin de la clase CaractGeneral

  /**
 * CaractTecnica: clase que contiene datos sobre las caracteristicas tecnicas que
 * posteriormente se utilizaran en el filtro de las consultas
 */
 public class CaractTecnica
  {
    /**
     * The getters here use the same names as in Caracteristica (getIdCharact, getVal, getValFrom,
     * getValTo), but the setters are named setCharactValue, setValueFrom and setValueTo.
     */
    private String  idCharact="";
    private String charactValue="";
    private String valueFrom="";
    private String valueTo="";



/**
 * Metodo que devuelve el contenido del atributo idCharact
 * @return devuelve el contenido de idCharact
 */
    public String getIdCharact()
    {
      return this.idCharact;
    }
/**
 * Metodo que devuelve el contenido del atributo charactValue
 * @return devuelve el contenido de charactValue
 */
    public String getVal()
    {
      return this.charactValue;
    }
/**
 * Metodo que asigna a la variable idCharact el valor del parametro _idCharact
 * @param _idCharact valor a dar al idCharact
 */
    public void setIdCharact(String _idCharact)
    {
      this.idCharact = _idCharact;
    }
/**
 * Metodo que asigna a la variable charactValue el valor del parametro _charactValue
 * @param _charactValue valor a dar al charactValue
 */
    public void setCharactValue(String _charactValue)
    {
      this.charactValue = _charactValue;
    }


/**
 * Metodo que se asigna a idCharact null
 */
    public void setNullIdCharact()
    {
      this.idCharact = null;
    }
/**
 * Metodo que se asigna a charactValue null
 */

    public void setNullCharactValue()
    {
      this.charactValue = null;
    }

/**
 * Metodo que devuelve el contenido del atributo valueFrom
 * @return devuelve el contenido de valueFrom
 */
    public String getValFrom()
    {
      return this.valueFrom;
    }
/**
 * Metodo que asigna a la variable valueFrom el valor del parametro _valueFrom
 * @param _valueFrom valor a dar al valueFrom
 */
    public void setValueFrom(String _valueFrom)
    {
      this.valueFrom = _valueFrom;
    }


/**
 * Metodo que se asigna a valueFrom null
 */
    public void setNullValueFrom()
    {
      this.valueFrom = null;
    }

/**
 * Metodo que devuelve el contenido del atributo valueTo
 * @return devuelve el contenido de valueTo
 */
    public String getValTo()
    {
      return this.valueTo;
    }
/**
 * Metodo que asigna a la variable valueTo el valor del parametro _valueTo
 * @param _valueTo valor a dar al valueTo
 */
    public void setValueTo(String _valueTo)
    {
      this.valueTo = _valueTo;
    }


/**
 * Metodo que se asigna a valueTo null
 */
    public void setNullValueTo()
    {
      this.valueTo = null;
    }

  }
  //Fin de la clase CaractTecnica


  public void setLstId(Vector _lstId)
    {
      // This stores the caller's Vector without copying it.
      this.lstId = _lstId;
    }

  /**
   * This returns the live Vector, filled with the request's ids in order.
   */
  public Vector getLstId()
    {
      return this.lstId;
    }

  /**
   * This stores the caller's Vector without copying it.
   */
  public void setLstGenCharact(Vector _lstGenCharact)
    {
      this.lstGenCharact = _lstGenCharact;
    }

  /**
   * This returns the live Vector of general characteristics taken from the request.
   */
  public Vector getLstGenCharact()
    {
      return this.lstGenCharact;
    }

  /**
   * This stores the caller's Vector without copying it.
   */
  public void setLstTechCharact(Vector _lstTechCharact)
    {
      this.lstTechCharact = _lstTechCharact;
    }

  /**
   * This returns the live Vector of technical characteristics taken from the request.
   */
  public Vector getLstTechCharact()
    {
      return this.lstTechCharact;
    }


  /**
     * Metodo que valida los datos de la consulta de la ruta jerarquica:
     * tipo de identificacion, tipo de informacion solicitada, valores de
     * los nodos y compañia.
     *
     * @param errorBundle  es el bundle de errores.
     * @return true si los datos son validos.
     * @throws BusinessRuleException Cuando no se cumple alguna regla de negocio.
     */
    public boolean validateHierarchicalPathData(ResourceBundle errorBundle) throws BusinessRuleException
    {
        // lCodType keeps the parsed identification type for the branch near the end. lValue only
        // receives parse results, and apart from the range check those values are not used, so
        // each parse serves as a numeric check.
        long lCodType =0;
        long lValue =0;
        //Campos obligatorios: IdentificationCodeType, RequestedInformationType
        //y FirstNodeValue.
        try
        {
          // Null is tested before parsing so that a missing value gets ConceptIsEmptyInWorkClass.
          // Long.valueOf(null) would throw NumberFormatException and be reported as not a number
          // instead. The "" left by a constructor that never set this field is not null, so it
          // ends in the not-a-number message.
          if (identifType == null){
            // errorBundle must be a CenBdiResourceBundle, or this cast throws ClassCastException.
            // The field's display name is looked up first and passed as the argument of the
            // message key.
            Object[] errores = {( (CenBdiResourceBundle) errorBundle).getString(
                "IdentificationCodeType")};
              // This is the only error raised with code -100; every later check uses code 100.
              throw new BusinessRuleException( ( (
            CenBdiResourceBundle) errorBundle).getString(
            "ConceptIsEmptyInWorkClass", errores), -100);
          }
          else
            lCodType = Long.valueOf(identifType);
        }
        catch (NumberFormatException e)
        {
          // This is also reached for text with spaces, signs in odd places, or values outside the
          // long range, because Long.valueOf accepts only a plain decimal long.
          Object[] errores = {( (CenBdiResourceBundle) errorBundle).getString(
              "IdentificationCodeType")};
            throw new BusinessRuleException( ( (
          CenBdiResourceBundle) errorBundle).getString(
           "ConceptIsNotANumber", errores), -100);
        }
        // The checks run in a fixed order and the first failure throws, so each call reports one
        // error only. Identification type comes first, then requested-information type, then the
        // first node, then the checks that depend on the type.
        try
        {
          if (tipoInfoRetornada == null){
            Object[] errores = {( (CenBdiResourceBundle) errorBundle).getString(
                "RequestedInformationType")};
              throw new BusinessRuleException( ( (
            CenBdiResourceBundle) errorBundle).getString(
            "ConceptIsEmptyInWorkClass", errores), 100);
          }
          else
          {
            // The accepted values are exactly 1 to 4 and 11 to 14. For example, 5 or 10 parses but
            // fails with ConceptValueNotAllowed, while "abc" fails with ConceptIsNotANumber.
            lValue = Long.valueOf(tipoInfoRetornada);
            //lValue debe tener uno de los siguientes valores.
            if(lValue != 1 && lValue != 2 && lValue != 3 && lValue != 4 &&
               lValue != 11 && lValue != 12 && lValue != 13  && lValue != 14)
            {
              Object[] errores = {( (CenBdiResourceBundle) errorBundle).getString(
                  "RequestedInformationType")};
              throw new BusinessRuleException( ( (
              CenBdiResourceBundle) errorBundle).getString(
              "ConceptValueNotAllowed", errores), 100);
            }
          }
        }
        catch (NumberFormatException e)
        {
          Object[] errores = {( (CenBdiResourceBundle) errorBundle).getString(
              "RequestedInformationType")};
            throw new BusinessRuleException( ( (
          CenBdiResourceBundle) errorBundle).getString(
           "ConceptIsNotANumber", errores), 100);
        }
        // This runs before the type branch, so an empty first node is reported even when the
        // identification type would later be rejected. The value is not trimmed: " " passes here,
        // and only types 3 and 4 then reject it as not a number.
        if(valNodo1==null || valNodo1.equals(""))
        {
          Object[] errores = {( (CenBdiResourceBundle) errorBundle).getString(
              "FirstNodeValue")};
            throw new BusinessRuleException( ( (
          CenBdiResourceBundle) errorBundle).getString(
           "ConceptIsEmptyInWorkClass", errores), 100);
        }
        // Types 1 and 2 need a numeric company, and their node values only have to be non-empty
        // text. Types 3 and 4 need numeric node values and do not look at company. Any other
        // number is rejected below.
        if(lCodType == 1 || lCodType == 2)
        {
          //la compañia debe ser un numero.
          try
          {
            // A null company gives the empty message, while "" (never set by the constructor)
            // gives the not-a-number message.
            if(company==null){
              Object[] errores = {( (CenBdiResourceBundle) errorBundle).getString(
                  "CompanyId")};
                throw new BusinessRuleException( ( (
              CenBdiResourceBundle) errorBundle).getString(
              "ConceptIsEmptyInWorkClass", errores), 100);
            }
            else
              lValue = Long.valueOf(company);
          }
          catch (NumberFormatException e)
          {
            Object[] errores = {( (CenBdiResourceBundle) errorBundle).getString(
                "CompanyId")};
              throw new BusinessRuleException( ( (
            CenBdiResourceBundle) errorBundle).getString(
             "ConceptIsNotANumber", errores), 100);
          }
        }
        else
          if(lCodType == 3 || lCodType == 4)
          {
            //el valor del primer nodo debe ser un numero
            try
            {
              // By this point valNodo1 is known to be non-null and not equal to "".
              lValue = Long.valueOf(valNodo1);
            }
            catch (NumberFormatException e)
            {
              Object[] errores = {( (CenBdiResourceBundle) errorBundle).getString(
                  "FirstNodeValue")};
                throw new BusinessRuleException( ( (
              CenBdiResourceBundle) errorBundle).getString(
               "ConceptIsNotANumber", errores), 100);
            }
            //Campo segundo nodo.
            try
            {
              // The second node is optional. Null or text that is blank after trim skips the
              // parse; anything else must be a whole number. Long.valueOf does not trim, so " 5 "
              // passes the blank test but fails the parse.
              if(valNodo2 != null && !valNodo2.trim().equals(""))
                lValue = Long.valueOf(valNodo2);
            }
            catch (NumberFormatException e)
            {
              Object[] errores = {( (CenBdiResourceBundle) errorBundle).getString(
                  "SecondNodeValue")};
                throw new BusinessRuleException( ( (
              CenBdiResourceBundle) errorBundle).getString(
               "ConceptIsNotANumber", errores), 100);
            }
          }
          else{
            // This is reached only after the identification type parsed as a number outside 1 to
            // 4, for example 0 or 7.
            Object[] errores = {( (CenBdiResourceBundle) errorBundle).getString(
                "IdentificationCodeType")};
              throw new BusinessRuleException( ( (
              CenBdiResourceBundle) errorBundle).getString(
               "ConceptValueNotAllowed", errores), 100);

          }
        // This method never returns false; every failed rule leaves through a
        // BusinessRuleException.
        return true;
     } //Fin metodo





}
