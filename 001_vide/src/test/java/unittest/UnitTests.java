package unittest;

import org.junit.runner.RunWith;
import org.junit.runners.Suite;
import org.junit.runners.Suite.SuiteClasses;

/**
 * Runs the unit tests kept in src/main/java (package unittest) with the module's other tests; they
 * read their data under ./res/unittest/.
 */
@RunWith(Suite.class)
@SuiteClasses({ TextualCodePrintingVisitorTest.class, ASTExporterTest.class })
public class UnitTests {
}
