package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Interfaz de la Peticion.
 */
public interface ICenBdiSendFilesRequest
                    extends Request, IValidable
{

  /** Acceso a la información. */
  int getFileCount() throws InvalidRequest;

  /** Acceso a la información. */
  File     getFile(int index) throws InvalidRequest;

  //@isfpp.javablock{exchangeStructureDefinitions}

/** Definición de la interfaz de la estructura */
class __CenBdiSendFiles__ extends ExchangeStructure
{
  /**
   * Mandatory comes before repeatable here, the reverse of the superclass call.
   */
  protected __CenBdiSendFiles__(String strName, boolean bMandatory,
      boolean bRepeatable)
  {
    super(strName, bRepeatable, bMandatory);
    ExchangeStructure[] temp = {(File) new File()};

    nInitialComplexDefinition = appendComplexDefinitions(temp);
  }
  public __CenBdiSendFiles__()
  {
    this("CenBdiSendFiles", false, false);
    writeArranger(new StructureArrangerNudeImpl(this));
  }
  private int nInitialComplexDefinition;

  //@isfpp.javablock{structureDefinition}
  /** File: Lista de ficheros. */
  public int getFileCount() throws InvalidRequest
  {
    return readFinalStructureForRead(nInitialComplexDefinition+0)
            .readInstanceCount();
  }
  public File getFile(int index)
      throws InvalidRequest
  {
    return (File) readFinalStructureForRead(nInitialComplexDefinition+0)
            .readInstance(index);
  }


}

//@isfpp.javablock{exchangeStructureDefinitions}

/** Definición de la interfaz de la estructura */
class File extends ExchangeStructure
{
  protected File(String strName, boolean bMandatory, boolean bRepeatable)
  {
    super(strName, bRepeatable, bMandatory);
    // The offsets are Calculate 0, Format 1, Content_File 2 and Name_File 3. Only Name_File is
    // built with the third argument.
    ExchangeVariable[] temp = {new ExchangeVariable_String("Calculate","Indicara si el calculo habra que hacerlo online o batch"),
                               new ExchangeVariable_String("Format","Formato que tendra el fichero de texto"),
                               new ExchangeVariable_String("Content_File","Contenido de un fichero de texto comprimido y codificado en base 64"),
                               new ExchangeVariable_String("Name_File","Nombre del fichero de texto",
                                                         true)};

    nInitialSimpleDefinition = appendSimpleDefinitions(temp);
  }
  public File()
  {
    // With this declared order, false is mandatory and true is repeatable, so several File entries
    // can be sent in one request.
    this("File", false, true);
    writeArranger(new StructureArrangerNudeImpl(this));
  }
  private int nInitialSimpleDefinition;

  //@isfpp.javablock{structureDefinition}
  /** Calculate: Indicara si el calculo habra que hacerlo online o batch */
  public String getCalculate() throws InvalidRequest
  {
    return ((String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false));
  }
  /** Format: Formato que tendra el fichero de texto */
  public String getFormat() throws InvalidRequest
  {
    return ((String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false));
  }
  /** Content_File: Contenido de un fichero de texto comprimido y codificado en base 64 */
  public String getContentFile() throws InvalidRequest
  {
    // Returns the raw text. Decompressing it and decoding the base 64 are left to the caller.
    return ((String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2],false));
  }
  /** Name_File: Nombre del fichero de texto */
  public String getNameFile() throws InvalidRequest
  {
    return ((String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3],false));
  }


}


}
