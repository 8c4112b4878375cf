# Turn a committed R.java (nested classes of `public static int name = <decimal or 0x hex>;`)
# into aapt <public> entries that pin each resource to that id.
# int[] (styleable) fields are skipped: they are not resources.
# usage: awk -v styles=FILE -f r2public.awk R.java > public.xml
#        awk -v mode=list -f r2public.awk R.java     -> "type field 0xid" lines (to check aapt's R.txt)
#   styles: lines "Field_Name Real.Name" for style names whose dots became underscores in R
#   defined: lines "type Field_Name" of the resources the app's res/ defines; others (but ids) are not pinned
BEGIN {
  while (styles != "" && (getline l < styles) > 0) { split(l, a, " "); real[a[1]] = a[2] }
  while (defined != "" && (getline l < defined) > 0) have[l] = 1
  if (mode != "list") print "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<!-- generated from the committed R.java by build/r2public.awk -->\n<resources>"
}
/class [A-Za-z_]+[[:space:]]*\{/ {
  match($0, /class [A-Za-z_]+/); type = substr($0, RSTART + 6, RLENGTH - 6); next
}
/public static (final )?int [A-Za-z0-9_]+[[:space:]]*=/ {
  if (type == "styleable") next
  line = $0
  sub(/^.*public static (final )?int[[:space:]]+/, "", line); name = line; sub(/[[:space:]]*=.*/, "", name)
  v = line; sub(/.*=[[:space:]]*/, "", v); sub(/;.*/, "", v)
  id = (v ~ /^0x/) ? v : sprintf("0x%08x", v + 0)
  if (defined != "" && type != "id" && !((type " " name) in have)) next
  if (mode == "list") { printf "%s %s %s\n", type, name, id; next }
  if (type == "style" && (name in real)) name = real[name]
  # aapt v1 sees @+id/ ids of layouts only after <public>: declare pinned ids here too
  if (type == "id") printf "    <item type=\"id\" name=\"%s\" />\n", name
  printf "    <public type=\"%s\" name=\"%s\" id=\"%s\" />\n", type, name, id
}
END { if (mode != "list") print "</resources>" }
