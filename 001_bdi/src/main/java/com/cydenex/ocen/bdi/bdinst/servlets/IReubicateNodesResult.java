/*
 * Builds the reubicate_nodes result as a tree of exchange structures: the root holds one parent
 * entry and one children entry, and the children entry holds node entries, while each parent or
 * node carries two Long fields. Each structure class registers its sub-definitions once in its
 * constructor and keeps the int returned by the append call as a base offset. Every setter reaches
 * its slot as that base plus a fixed position matching the order of the registration array. A
 * setter writes the value into the slot and then calls the matching update method on the same
 * definition, so both calls must use the same offset.
 */
package com.cydenex.ocen.bdi.bdinst.servlets;

/**
 * Operacion de Modificacion estructural de un arbol.
 * <br>Serializes a result document for the reubicate_nodes exchange operation.
 * @see com.cydenex.ocen.bdi.bdinst.servlets.IReubicateNodesRequest
 */
public interface IReubicateNodesResult
    extends isf.servlets.Result, isf.servlets.IValidable {

  /** Datos correspondientes con el elemento formal del arbol. */
  void setParent(Parent xParent) throws
      isf.servlets.InvalidResult;

  /** Datos correspondiente con los elementos inferiores al formal del arbol. */
  void setChildren(Children xChildren) throws
      isf.servlets.InvalidResult;

  /**
   * Root structure of the result; ReubicateNodesResultDOMImpl forwards its setParent and
   * setChildren calls here, which is why the signatures match the interface methods. Classes
   * nested in an interface are implicitly public and static.
   */
  static class __ReubicateNodes__
      extends isf.servlets.ExchangeStructure {

    /**
     * Base offset from appendComplexDefinitions; Parent sits at +0 and Children at +1 because of
     * the array order built in the constructor.
     */
    private int nInitialComplexDefinition;

    protected __ReubicateNodes__(String strName, boolean bRepeatable, boolean bMandatory) {
      // The flags reach the superclass in mandatory, repeatable order, the reverse of this
      // constructor's parameter order.
      super(strName, bMandatory, bRepeatable);

      // The order of this array fixes the offsets the setters use, so reordering it would send
      // setParent and setChildren to each other's slots.
      isf.servlets.ExchangeStructure[] complexDefinitions = new isf.servlets.
          ExchangeStructure[] {
          new Parent(),
          new Children()
      };
      nInitialComplexDefinition = super.appendComplexDefinitions(
          complexDefinitions);
    }

    public __ReubicateNodes__() {
      this("reubicate_nodes", false, false);
      // Only the public constructor installs the StructureArrangerNudeImpl; a subclass that calls
      // the protected constructor gets no arranger from this class.
      this.writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
    }

    public void setParent(Parent xParent) throws
        isf.servlets.InvalidResult {
      (super.readFinalStructureForWrite(nInitialComplexDefinition + 0)).
          writeOnlyInstance(xParent);
      // Refreshes the definition that was just written, at the same +0 offset; if one index
      // changed without the other, the wrong slot would be updated.
      super.updateComplexStructure(super.complexDefinitions[
                                   nInitialComplexDefinition + 0]);
    }

    public void setChildren(Children xChildren) throws
        isf.servlets.InvalidResult {
      (super.readFinalStructureForWrite(nInitialComplexDefinition + 1)).
          writeOnlyInstance(xChildren);
      // Uses the +1 offset, the same one the write above used, so the Children definition is the
      // one refreshed.
      super.updateComplexStructure(super.complexDefinitions[
                                   nInitialComplexDefinition + 1]);
    }

  };

  /**
   * Parent entry holding two Long fields; the same two names appear again in Node.
   */
  static class Parent
      extends isf.servlets.ExchangeStructure {

    /**
     * Base offset from appendSimpleDefinitions; id_secuencial_elementos is at +0 and optimist_lock
     * at +1.
     */
    private int nInitialSimpleDefinition;

    protected Parent(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);

      isf.servlets.ExchangeVariable[] simpleDefinitions = new isf.servlets.
          ExchangeVariable[] {
          new isf.servlets.ExchangeVariable_Long("id_secuencial_elementos", "", true),
          new isf.servlets.ExchangeVariable_Long("optimist_lock", "", true)
      };
      nInitialSimpleDefinition = super.appendSimpleDefinitions(simpleDefinitions);
    }

    public Parent() {
      this("parent", false, false);
      this.writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
    }

    public void setIdSecuencialElementos(Long id_secuencial_elementos) throws
        isf.servlets.InvalidResult {
      // Writes through the definition object itself rather than a field name, so the offset must
      // match the array position of id_secuencial_elementos.
      super.writeFieldValueObj(super.simpleDefinitions[nInitialSimpleDefinition + 0],
                               id_secuencial_elementos);
      super.updateSimpleStructure(super.simpleDefinitions[
                                  nInitialSimpleDefinition + 0]);
    }

    public void setOptimistLock(Long optimist_lock) throws
        isf.servlets.InvalidResult {
      super.writeFieldValueObj(super.simpleDefinitions[nInitialSimpleDefinition + 1],
                               optimist_lock);
      // Refreshes the +1 definition written just above, keeping write and update on the
      // optimist_lock slot.
      super.updateSimpleStructure(super.simpleDefinitions[
                                  nInitialSimpleDefinition + 1]);
    }

  };

  /**
   * Container whose one complex definition, Node, receives added and removed instances instead of
   * a single written one.
   */
  static class Children
      extends isf.servlets.ExchangeStructure {

    private int nInitialComplexDefinition;

    protected Children(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);

      isf.servlets.ExchangeStructure[] complexDefinitions = new isf.servlets.
          ExchangeStructure[] {
          new Node()
      };
      // With a single registered definition, the base offset plus 0 is the only slot this class
      // uses.
      nInitialComplexDefinition = super.appendComplexDefinitions(
          complexDefinitions);
    }

    public Children() {
      this("children", false, false);
      this.writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
    }

    /**
     * Each call adds another Node through addInstance, so calling it twice with the same object
     * adds it twice; the update afterwards refreshes the Node definition.
     */
    public void addNode(Node xNode) throws
        isf.servlets.InvalidResult {
      (super.readFinalStructureForWrite(nInitialComplexDefinition + 0)).addInstance(
          xNode);
      super.updateComplexStructure(super.complexDefinitions[
                                   nInitialComplexDefinition + 0]);
    }

    /**
     * nIndex picks which Node instance to drop; range handling is left to removeInstance.
     */
    public void removeNode(int nIndex) throws
        isf.servlets.InvalidResult {
      (super.readFinalStructureForWrite(nInitialComplexDefinition + 0)).
          removeInstance(
          nIndex);
      super.updateComplexStructure(super.complexDefinitions[
                                   nInitialComplexDefinition + 0]);
    }

    /**
     * Node entry with the same two Long fields as Parent, under the name node.
     */
    public static class Node
        extends isf.servlets.ExchangeStructure {

      private int nInitialSimpleDefinition;

      protected Node(String strName, boolean bRepeatable, boolean bMandatory) {
        super(strName, bMandatory, bRepeatable);

        isf.servlets.ExchangeVariable[] simpleDefinitions = new isf.servlets.
            ExchangeVariable[] {
            new isf.servlets.ExchangeVariable_Long("id_secuencial_elementos", "", true),
            new isf.servlets.ExchangeVariable_Long("optimist_lock", "", true)
        };
        nInitialSimpleDefinition = super.appendSimpleDefinitions(
            simpleDefinitions);
      }

      public Node() {
        // Unlike the other public constructors here, this one passes true as the bMandatory
        // argument, which reaches the superclass as its second flag.
        this("node", false, true);
        this.writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
      }

      public void setIdSecuencialElementos(Long id_secuencial_elementos) throws
          isf.servlets.InvalidResult {
        super.writeFieldValueObj(super.simpleDefinitions[nInitialSimpleDefinition + 0],
                                 id_secuencial_elementos);
        super.updateSimpleStructure(super.simpleDefinitions[
                                    nInitialSimpleDefinition + 0]);
      }

      public void setOptimistLock(Long optimist_lock) throws
          isf.servlets.InvalidResult {
        // Writes optimist_lock at +1, the second entry of the registration array.
        super.writeFieldValueObj(super.simpleDefinitions[nInitialSimpleDefinition + 1],
                                 optimist_lock);
        super.updateSimpleStructure(super.simpleDefinitions[
                                    nInitialSimpleDefinition + 1]);
      }

    };

  };

};
