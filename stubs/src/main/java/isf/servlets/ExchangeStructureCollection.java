// Stand-in for the isf framework's ExchangeStructureCollection (no registry serves isf).
package isf.servlets;

/** The instances held by one complex slot of a structure (several when it repeats). */
public interface ExchangeStructureCollection {

	// Views of a slot's instances, named by the generated classes as ExchangeStructure.Reader,
	// ExchangeStructure.Writer, ExchangeStructure.ExchangeStructureInstanceManager and
	// ExchangeStructure3.BaseManagement, FinalStructure and __BlackBox__ (structures inherit these member types from here).

	public interface Reader extends ExchangeStructureCollection {
	}

	public interface Writer extends ExchangeStructureCollection {
	}

	public interface ExchangeStructureInstanceManager extends ExchangeStructureCollection {
	}

	public interface BaseManagement extends ExchangeStructureCollection {
	}

	/** The slot a structure declares, as readFinalStructureForRead/ForWrite return it. */
	public interface FinalStructure extends ExchangeStructureCollection {
	}

	/** A slot whose instances are of type T (the generated setters cast to it). */
	public interface __BlackBox__<T extends ExchangeStructure> extends ExchangeStructureCollection {
	}

	/** Instance n; null when the slot holds no instance and n is 0. */
	ExchangeStructure readInstance(int n) throws InvalidRequest;

	int readInstanceCount();

	void addInstance(ExchangeStructure instance) throws InvalidResult;

	/** Replaces every instance by the given one. */
	void writeOnlyInstance(ExchangeStructure instance) throws InvalidResult;

	void removeInstance(int n) throws InvalidResult;
}
