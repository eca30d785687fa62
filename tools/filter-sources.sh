#!/usr/bin/env bash
# Copies the app's sources into OUT, leaving out each file that LIST names (a path under SRC a line;
# empty lines and lines starting with # are skipped). The build compiles OUT.
# usage: filter-sources.sh SRC LIST OUT
set -euo pipefail
src=$1 list=$2 out=$3
rm -rf "$out"
mkdir -p "$out"
cp -r "$src"/. "$out"/
n=0
while IFS= read -r line; do
  line=${line%%#*}; line=${line%"${line##*[![:space:]]}"}
  [ -n "$line" ] || continue
  [ -e "$src/$line" ] || { echo "filter-sources.sh: $line is listed but not in $src" >&2; exit 1; }
  rm -f "$out/$line"; n=$((n+1))
done < "$list"
echo "filter-sources.sh: $n files left out of $out"
