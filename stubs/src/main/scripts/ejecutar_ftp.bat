#!/bin/sh
# Stand-in for ejecutar_ftp.bat, the installation's FTP client script that CenCmbMeterfoInterfaceBatch runs from the
# interfaces' files folder as "ejecutar_ftp.bat HOST COMMAND_FILE" (the web app's build copies it there). It runs the
# command file's user, cd, lcd and mget against HOST with curl; curl's error and exit code are the script's.
while read -r command arg1 arg2; do
  case $command in
    user) login="$arg1:$arg2" ;;
    cd) url="ftp://$1/$(echo "$arg1" | sed 's|^/|%2F|')/" ;;
    lcd) cd "$arg1" || exit ;;
    mget) pattern=$arg1 ;;
  esac
done < "$2"
names=$(curl -sS --list-only --user "$login" "$url") || exit
for name in $names; do
  case $name in
    $pattern) curl -sS --user "$login" -o "$name" "$url$name" || exit ;;
  esac
done
