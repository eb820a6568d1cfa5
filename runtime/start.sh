#!/usr/bin/env bash
# Starts the Eclipse IDE workbench with both VIDE plug-ins (vide.commonCore, vide.textualEditor) on $DISPLAY.
#   runtime/start.sh [WORKSPACE_DIR] [Eclipse/OSGi options, e.g. -console]
# Builds the plug-ins and gathers Eclipse 4.31 from Maven Central (mvn -Pruntime package), assembles
# runtime/target/eclipse (plugins/ and configuration/config.ini), then runs it with the workspace WORKSPACE_DIR
# (default: runtime/workspace). Without a display, run it under Xvfb:
#   xvfb-run -a -s "-screen 0 1400x900x24" runtime/start.sh
set -euo pipefail
cd "$(dirname "$0")/.."
root=$(pwd)

# Debian packages: a JDK 17, Maven, Python 3 and GTK 3 (SWT's toolkit)
if ! command -v mvn >/dev/null || ! command -v javac >/dev/null || ! command -v python3 >/dev/null \
		|| ! /sbin/ldconfig -p | grep -q libgtk-3.so.0; then
	apt-get update -qq && apt-get install -y -qq openjdk-17-jdk-headless maven python3 libgtk-3-0 >/dev/null
fi

workspace=${1:-runtime/workspace}
if [ $# -gt 0 ]; then shift; fi
mkdir -p "$workspace"
workspace=$(cd "$workspace" && pwd)

mvn -B -q -Pruntime package -DskipTests
python3 runtime/assemble.py runtime/target/plugins runtime/target/eclipse

# Through the Equinox launcher: the framework's own main (java -jar org.eclipse.osgi) forces osgi.noShutdown, so on
# File > Exit the bundles would never stop (no preferences saved) and the JVM would stay up.
exec java -jar runtime/target/eclipse/plugins/org.eclipse.platform.org.eclipse.equinox.launcher-*.jar \
	-configuration "$root/runtime/target/eclipse/configuration" -data "$workspace" -consoleLog "$@"
