var xhr = new XMLHttpRequest();
xhr.open("GET", "?action=getBooksList");
xhr.onload = function () {
  var list = document.getElementById("books");
  JSON.parse(xhr.responseText).forEach(function (b) {
    var li = document.createElement("li");
    li.textContent = typeof b === "string" ? b : (b.name || JSON.stringify(b));
    list.appendChild(li);
  });
};
xhr.send();
