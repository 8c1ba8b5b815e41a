function sendClickedWordsToAlert() {
  var word = window.getSelection ? window.getSelection().toString() : "";
  Android.onWordClicked(word.trim());
}
